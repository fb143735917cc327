/*
 * Defines a dialog fragment whose onCreateView override gives back no view.
 */
package app.spinner.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ui.BaseDialogFragment;

public class SpinnerFragment extends BaseDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Always null, so this fragment contributes no content of its own.
        return null;
    }
}
