package app.spinner.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import annotation.Nullable2;

import dialog.BaseDialog;

public class SpinnerFragment extends BaseDialog {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable2 ViewGroup container) {
        return null;
    }
}
