/*
 * Binds the activity_setting layout: a ConstraintLayout root holding a FragmentContainerView and
 * an included toolbar layout, which gets its own ToolbarLayoutBinding. Inflating funnels into
 * bind, which looks up each child in a fixed order. It either builds the binding with all three
 * views or throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.live.assist.R;

import app.ui.ViewFinder;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import codec.StringDecryptor;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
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

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragment, @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static ActivitySettingBinding bind( @NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id set to the
    // failed lookup. The return inside the block is the only normal way out, and it is reached
    // only when every view is found.
    missingId: {
      id = R.id.fragment;
      FragmentContainerView fragment = ViewFinder.findInChildren(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewFinder.findInChildren(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar view is bound on its own, so its children are reached through
      // toolbarLayout and not through this class.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      return new ActivitySettingBinding((ConstraintLayout) rootView, fragment,
          binding_toolbarLayout);
    }
    // Example: if fragment is found but toolbar_layout is not, id is R.id.toolbar_layout here.
    // getResourceName then yields its full name in package:id/toolbar_layout form, and that name
    // is appended to the text StringDecryptor returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
