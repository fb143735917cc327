/*
 * Holds typed references to the views of the item_app layout. Both inflate overloads build the
 * tree and pass its root to bind, which finds the corner label, icon and name by id and keeps them
 * with the root. A tree that lacks any of these views fails in bind the same way, whichever path
 * created it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.assist.R;
import com.othershe.cornerlabelview.CornerLabelView;

import app.ui.ViewFinder;
import androidx.viewbinding.ViewBinding;
import codec.StringDecryptor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerLabelView cornerLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params, and the returned view is the
    // layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private AppItemBinding(@NonNull LinearLayout rootView, @NonNull CornerLabelView cornerLabel,
      @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.cornerLabel = cornerLabel;
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public static AppItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order, and each break leaves id at the first missing view, so if icon
    // and name are both absent, the icon id is reported.
    missingId: {
      id = R.id.cornerLabel;
      CornerLabelView cornerLabel = ViewFinder.findInChildren(rootView, id);
      if (cornerLabel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewFinder.findInChildren(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewFinder.findInChildren(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new AppItemBinding((LinearLayout) rootView, cornerLabel, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the message ends with the resource name of the missing id.
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
