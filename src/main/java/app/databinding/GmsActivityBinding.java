/*
 * Binds the activity_gms layout, pairing a RecyclerView with a nested ToolbarLayoutBinding for the
 * toolbar_layout view. Both inflate overloads end in bind, which finds the children by id and
 * delegates the toolbar subtree to ToolbarLayoutBinding.bind. It throws, naming the first id it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.assist.R;

import app.ui.ViewFinder;
import androidx.viewbinding.ViewBinding;
import codec.StringDecryptor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GmsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public static GmsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps the layout params that parent would give
    // but still returns the layout root for bind.
    View root = inflater.inflate(R.layout.activity_gms, parent, false);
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

  private GmsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static GmsActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findInChildren(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Kept as a plain View and passed to ToolbarLayoutBinding.bind, which resolves the views
      // inside it; anything that call throws is not caught and leaves this method unchanged.
      View toolbarLayout = ViewFinder.findInChildren(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      return new GmsActivityBinding((ConstraintLayout) rootView, recyclerView,
          binding_toolbarLayout);
    }
    // Reached only through a break, with id holding whichever of recyclerView or toolbar_layout
    // was missing, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
