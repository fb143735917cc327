// Stand-in for StateView (com.github.nukc.stateview, served by no registry here): a view placed
// over a list that shows the app's empty layout (R.layout.base_empty) or a loading spinner, and
// gets out of the way to show the content.
package com.github.nukc.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import multispace.multiapp.clone.R;

public class StateView extends FrameLayout {
    private View emptyView;
    private View loadingView;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public View showEmpty() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.base_empty, this, false);
            addView(emptyView);
        }
        return show(emptyView);
    }

    public View showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return show(loadingView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private View show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        return view;
    }
}
