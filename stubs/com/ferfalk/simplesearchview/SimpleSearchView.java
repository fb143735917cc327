// Stand-in for SimpleSearchView (com.github.Ferfalk:SimpleSearchView, served on JitPack only): a search
// field over the toolbar, opened from its menu item, that reports typed text to a listener.
package com.ferfalk.simplesearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

public class SimpleSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextCleared();
    }

    private final EditText searchEditText;
    private OnQueryTextListener listener;
    private boolean searchOpen;

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setBackgroundColor(0xFFFFFFFF);
        addView(searchEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) {
                listener.onQueryTextSubmit(searchEditText.getText().toString());
            }
            return true;
        });
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void setQuery(CharSequence query, boolean submit) {
        searchEditText.setText(query);
        searchEditText.setSelection(searchEditText.length());
        if (submit && listener != null) {
            listener.onQueryTextSubmit(String.valueOf(query));
        }
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void closeSearch() {
        searchEditText.setText("");
        if (listener != null) {
            listener.onQueryTextCleared();
        }
        searchOpen = false;
        setVisibility(GONE);
    }

    private void showSearch() {
        searchOpen = true;
        setVisibility(VISIBLE);
        searchEditText.requestFocus();
    }
}
