package app.databinding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.live.assist.R;

import app.ui.ViewFinder;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;

/**
 * Binding of layout view_toolbar, the toolbar that screens include as toolbar_layout.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  private ToolbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    MaterialToolbar toolbar = ViewFinder.findInChildren(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException(rootView.getResources().getResourceName(R.id.toolbar));
    }
    return new ToolbarLayoutBinding((AppBarLayout) rootView, toolbar);
  }
}
