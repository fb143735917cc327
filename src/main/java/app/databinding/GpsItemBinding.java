/*
 * Holds typed references to the item_gps layout: a ConstraintLayout root with a delete button,
 * icon, name and description text, plus the LinearLayout around the text. inflate builds the tree
 * and hands the root to bind. bind looks up all five children by id in order and either returns a
 * fully populated holder or throws, naming the first one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.assist.R;

import app.ui.ViewFinder;
import androidx.viewbinding.ViewBinding;
import codec.StringDecryptor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * GPS项目
 */
public final class GpsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public static GpsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gps, parent, false);
    // Inflation above ran with attach false, so the returned view is the item root; adding it here
    // requires a non-null parent.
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

  private GpsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull TextView desc, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.desc = desc;
    this.icon = icon;
    this.name = name;
    this.textLayout = textLayout;
  }

  @NonNull
  public static GpsItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Five lookups run in the order btn_delete, desc, icon, name, text_layout, and each break
    // skips the rest. For example, if desc is missing, icon is never searched and desc is
    // reported.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = ViewFinder.findInChildren(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewFinder.findInChildren(rootView, id);
      if (desc == null) {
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

      id = R.id.text_layout;
      LinearLayout textLayout = ViewFinder.findInChildren(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new GpsItemBinding((ConstraintLayout) rootView, btnDelete, desc, icon, name,
          textLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the id that the break left in place.
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
