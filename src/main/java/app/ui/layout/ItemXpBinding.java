package app.ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import multispace.multiapp.clone.R;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import app.ui.ViewFinder;

/**
 * Binding of layout item_xp, the row of a module, of an app in a module's scope, or of an app's
 * fake location.
 */
public final class ItemXpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CheckBox enable;

  @NonNull
  public final Button enableBtc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemXpBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull CheckBox enable, @NonNull Button enableBtc, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.desc = desc;
    this.enable = enable;
    this.enableBtc = enableBtc;
    this.icon = icon;
    this.name = name;
  }

  @NonNull
  public static ItemXpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewFinder.findInChildren(rootView, id);
      if (desc == null) {
        break missingId;
      }
      id = R.id.enable;
      CheckBox enable = ViewFinder.findInChildren(rootView, id);
      if (enable == null) {
        break missingId;
      }
      id = R.id.enable_btc;
      Button enableBtc = ViewFinder.findInChildren(rootView, id);
      if (enableBtc == null) {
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

      return new ItemXpBinding((LinearLayout) rootView, desc, enable, enableBtc, icon, name);
    }
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}
