package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import multispace.multiapp.clone.R;

import annotation.Tracked;
import annotation.MaybeNull;

import app.config.StringFogHelper;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class EmptyBaseBinding implements ViewBinding {
  @Tracked
  private final LinearLayout rootView;

  @Tracked
  public final TextView emptyTxtEmpty;

  @Tracked
  public static EmptyBaseBinding inflate(@Tracked LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Tracked
  public static EmptyBaseBinding inflate(@Tracked LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @Tracked
  public LinearLayout getRoot() {
    return rootView;
  }

  private EmptyBaseBinding(@Tracked LinearLayout rootView, @Tracked TextView emptyTxtEmpty) {
    this.rootView = rootView;
    this.emptyTxtEmpty = emptyTxtEmpty;
  }

  @Tracked
  public static EmptyBaseBinding bind(@Tracked View rootView) {
    int id;
    missingId: {
      id = R.id.empty_txt_empty;
      TextView emptyTxtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxtEmpty == null) {
        break missingId;
      }

      return new EmptyBaseBinding((LinearLayout) rootView, emptyTxtEmpty);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    throw new NullPointerException(missingId.concat(resourceName));
  }
}
