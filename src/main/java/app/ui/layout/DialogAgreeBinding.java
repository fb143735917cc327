package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import multispace.multiapp.clone.R;

import annotation.Tracked;
import annotation.MaybeNull;

import app.config.StringFogHelper;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class DialogAgreeBinding implements ViewBinding {
  @Tracked
  private final RelativeLayout rootView;

  @Tracked
  public final Button dialogBtnAgree;

  @Tracked
  public final Button dialogBtnNotAgree;

  @Tracked
  public final TextView dialogContent;

  @Tracked
  public final TextView dialogTitle;

  @Tracked
  public static DialogAgreeBinding inflate(@Tracked LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Tracked
  public static DialogAgreeBinding inflate(@Tracked LayoutInflater inflater,
      @MaybeNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @Tracked
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogAgreeBinding(@Tracked RelativeLayout rootView, @Tracked Button dialogBtnAgree,
      @Tracked Button dialogBtnNotAgree, @Tracked TextView dialogContent,
      @Tracked TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnAgree = dialogBtnAgree;
    this.dialogBtnNotAgree = dialogBtnNotAgree;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Tracked
  public static DialogAgreeBinding bind(@Tracked View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_btn_agree;
      Button dialogBtnAgree = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnAgree == null) {
        break missingId;
      }
      id = R.id.dialog_btn_not_agree;
      Button dialogBtnNotAgree = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnNotAgree == null) {
        break missingId;
      }
      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new DialogAgreeBinding((RelativeLayout) rootView, dialogBtnAgree, dialogBtnNotAgree,
          dialogContent, dialogTitle);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringFogHelper.decrypt(new byte[]{},
        new byte[]{});
    throw new NullPointerException(missingId.concat(resourceName));
  }
}
