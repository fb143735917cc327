/*
 * Wraps the activity_map layout, whose root is a CoordinatorLayout, in a ViewBinding that exposes
 * only that root. Callers either inflate the layout through one of the inflate overloads, which
 * end in bind, or hand an existing view to bind directly, and getRoot then returns that same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.live.assist.R;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import codec.StringDecryptor;

public final class ActivityMapBinding implements ViewBinding {
    @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters can be resolved, but the view is not attached
    // here; the next lines attach it only when the caller asks.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    } 
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private ActivityMapBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityMapBinding bind( @NonNull View rootView) {
    // A null root fails at once with a NullPointerException whose message is the text
    // StringDecryptor returns; a root that is not a CoordinatorLayout fails at the cast below with
    // a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    return new ActivityMapBinding((CoordinatorLayout) rootView);
  }
}
