package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments: each builds its view in onCreateView(inflater, container).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public Context getHostContext() {
        return requireContext();
    }
}
