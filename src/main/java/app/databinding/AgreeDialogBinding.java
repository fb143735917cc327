/*
 * Binds the agree layout, a RelativeLayout dialog with a title, a content text and two buttons,
 * agree and not agree. Both inflate overloads end in bind, which resolves the four children in the
 * order agree button, not-agree button, content, title. It stops at the first one that is absent.
 * Views are public final fields set once in the private constructor, so a binding is only ever
 * built with all of them present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.assist.R;

import app.ui.ViewFinder;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import codec.StringDecryptor;

public final class AgreeDialogBinding implements ViewBinding {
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
  public static AgreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a RelativeLayout, or the cast in bind fails with a
    // ClassCastException.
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

  private AgreeDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button dialogBtnAgree,
      @NonNull Button dialogBtnNotAgree, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnAgree = dialogBtnAgree;
    this.dialogBtnNotAgree = dialogBtnNotAgree;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static AgreeDialogBinding bind( @NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    // The lookup order decides which id is reported when several are missing. If both buttons are
    // absent, only dialog_btn_agree is named, because the first break stops the search.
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

      return new AgreeDialogBinding((RelativeLayout) rootView, dialogBtnAgree, dialogBtnNotAgree,
          dialogContent, dialogTitle);
    }
    // This runs only after a break; the resource name of the missing id is appended to the
    // StringDecryptor text to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
