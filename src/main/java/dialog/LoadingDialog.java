package dialog;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ui.BaseDialogFragment;

/**
 * A spinner shown while a screen works; color tints it.
 */
public class LoadingDialog extends BaseDialogFragment {
    @ColorRes
    public int color;

    public boolean getCancelable() {
        return isCancelable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        if (color != 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(inflater.getContext(), color)));
        }
        return progressBar;
    }
}
