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

import annotation.Tracked;
import annotation.MaybeNull;

import app.config.StringFogHelper;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityXpBinding implements ViewBinding {
  @Tracked
  private final FrameLayout rootView;

  @Tracked
  public final AppCompatButton btnApply;

  @Tracked
  public final FloatingActionButton fab;

  @Tracked
  public final RecyclerView recyclerView;

  @Tracked
  public final StateView stateView;

  @Tracked
  public final ToolbarLayoutBinding toolbarLayout;

  @Tracked
  public static ActivityXpBinding inflate(@Tracked LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Tracked
  public static ActivityXpBinding inflate(@Tracked LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_xp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @Tracked
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityXpBinding(@Tracked FrameLayout rootView, @Tracked AppCompatButton btnApply,
      @Tracked FloatingActionButton fab, @Tracked RecyclerView recyclerView,
      @Tracked StateView stateView, @Tracked ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.toolbarLayout = toolbarLayout;
  }

  @Tracked
  public static ActivityXpBinding bind(@Tracked View rootView) {
    int id;
    missingId: {
      id = R.id.btn_apply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.stateView;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      return new ActivityXpBinding((FrameLayout) rootView, btnApply, fab, recyclerView, stateView,
          binding_toolbarLayout);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringFogHelper.decrypt(new byte[]{},
        new byte[]{});
    throw new NullPointerException(missingId.concat(resourceName));
  }
}
