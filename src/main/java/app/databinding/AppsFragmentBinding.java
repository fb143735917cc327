/*
 * Holds typed references to the fragment_apps layout: its ConstraintLayout root, a RecyclerView
 * and a StateView. Inflation funnels into bind, which resolves both children by id and throws if
 * either is absent, so every instance has all fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.nukc.stateview.StateView;
import com.live.assist.R;

import app.ui.ViewFinder;
import androidx.viewbinding.ViewBinding;
import codec.StringDecryptor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public static AppsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apps, parent, false);
    // parent must be non-null when attachToParent is true. Inflation ran with attach false, so the
    // root, not the parent, is returned, and it is added here as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private AppsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @NonNull
  public static AppsFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The recycler view is checked first, so if both views are missing, its id is the one named in
    // the exception.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findInChildren(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateView;
      StateView stateView = ViewFinder.findInChildren(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      return new AppsFragmentBinding((ConstraintLayout) rootView, recyclerView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
