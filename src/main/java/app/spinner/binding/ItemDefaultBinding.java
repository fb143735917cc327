/*
 * Wraps the default spinner item layout, whose root is a single AppCompatTextView. The inflate
 * overloads inflate that layout and pass it to bind, which exposes the root both as getRoot and as
 * the itemDefaultText field. No child lookup is needed because the root is the only view.
 */
package app.spinner.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.skydoves.powerspinner.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemDefaultBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView itemDefaultText;

    @NonNull
    public static ItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDefaultBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the text view itself, which bind casts;
        // attachment happens afterward only when requested.
        View rootView = inflater.inflate(R.layout.powerspinner_item_default_power, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    private ItemDefaultBinding(
            @NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView itemDefaultText
    ) {
        this.rootView = rootView;
        this.itemDefaultText = itemDefaultText;
    }

    @NonNull
    public static ItemDefaultBinding bind(@NonNull View rootView) {
        // A null root fails at once with a message naming the argument rather than in the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The root is the text view, so rootView and itemDefaultText are the same object.
            AppCompatTextView itemDefaultText = (AppCompatTextView) rootView;

            return new ItemDefaultBinding((AppCompatTextView) rootView, itemDefaultText
            );
        }
    }
}
