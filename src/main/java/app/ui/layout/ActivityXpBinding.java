/*
 * Connects the activity_xp layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up the apply button, the floating button, the list, the state view and
 * the included toolbar by id, and keeps each one. If any lookup returns null, bind throws instead
 * of returning a partly filled object.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.github.nukc.stateview.StateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import multispace.multiapp.clone.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.StringFogHelper;

import androidx.viewbinding.ViewBinding;
import app.ui.ViewFinder;
import app.databinding.ToolbarLayoutBinding;

public final class ActivityXpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  /**
   * This is built from the included toolbar view, so that view's own children are reached through
   * this binding and not by id here.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public static ActivityXpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and then added by hand, so root stays the
    // inflated layout itself; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_xp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityXpBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnApply,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerView,
      @NonNull StateView stateView, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivityXpBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id of the first view
    // not found, in the order checked below.
    missingId: {
      id = R.id.btn_apply;
      AppCompatButton btnApply = ViewFinder.findInChildren(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      id = R.id.fab;
      FloatingActionButton fab = ViewFinder.findInChildren(rootView, id);
      if (fab == null) {
        break missingId;
      }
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
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewFinder.findInChildren(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is checked for null first, so ToolbarLayoutBinding.bind only ever gets a
      // real view.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // This cast throws ClassCastException when the given root is not a FrameLayout.
      return new ActivityXpBinding((FrameLayout) rootView, btnApply, fab, recyclerView, stateView,
          binding_toolbarLayout);
    }
    // The exception message ends with the full resource name of the missing id, which is the
    // package, type and entry name of the id.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringFogHelper.decrypt(new byte[]{},
        new byte[]{});
    throw new NullPointerException(missingId.concat(resourceName));
  }
}
