package app.ui;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Supplies the view that acts as root; getRoot must never return null.
 */
public interface RootViewProvider {
    @NonNull
    View getRoot();
}
