/*
 * Connects the agree dialog layout to typed fields for its two buttons, its content text and its
 * title. inflate builds the view tree and passes the root to bind. bind finds each view by id in a
 * fixed order and fails on the first one that is missing, so a returned binding never holds a null
 * field.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import multispace.multiapp.clone.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.StringFogHelper;

import androidx.viewbinding.ViewBinding;
import app.ui.ViewFinder;

public final class DialogAgreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogBtnAgree;

  @NonNull
  public final Button dialogBtnNotAgree;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public static DialogAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the layout's own root and not the
    // parent, even when attachToParent is true; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogAgreeBinding(@NonNull RelativeLayout rootView, @NonNull Button dialogBtnAgree,
      @NonNull Button dialogBtnNotAgree, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnAgree = dialogBtnAgree;
    this.dialogBtnNotAgree = dialogBtnNotAgree;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static DialogAgreeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return statement, and id still names the view that failed,
    // for example dialog_content when the first two views were found.
    missingId: {
      id = R.id.dialog_btn_agree;
      Button dialogBtnAgree = ViewFinder.findInChildren(rootView, id);
      if (dialogBtnAgree == null) {
        break missingId;
      }
      id = R.id.dialog_btn_not_agree;
      Button dialogBtnNotAgree = ViewFinder.findInChildren(rootView, id);
      if (dialogBtnNotAgree == null) {
        break missingId;
      }
      id = R.id.dialog_content;
      TextView dialogContent = ViewFinder.findInChildren(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }
      id = R.id.dialog_title;
      TextView dialogTitle = ViewFinder.findInChildren(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the given root is a RelativeLayout.
      return new DialogAgreeBinding((RelativeLayout) rootView, dialogBtnAgree, dialogBtnNotAgree,
          dialogContent, dialogTitle);
    }
    // The full resource name of the missing id is added to the end of the exception message, so
    // the failure names the exact view.
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringFogHelper.decrypt(new byte[]{},
        new byte[]{});
    throw new NullPointerException(missingId.concat(resourceName));
  }
}
