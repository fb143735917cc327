/*
 * Binds the item_package layout, a LinearLayout row with a CornerLabelView, an icon, a name text
 * and a package name text. Both inflate overloads create the row and pass it to bind. bind
 * resolves the four children in a fixed order and stops at the first one missing. The private
 * constructor is reached only from bind, so every binding holds all four views.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import codec.StringDecryptor;

public final class ItemPackageBinding implements ViewBinding {
    @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerLabelView cornerLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView packageName;

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent for its layout parameters but attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_package, parent, false);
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

  private ItemPackageBinding(@NonNull LinearLayout rootView, @NonNull CornerLabelView cornerLabel,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView packageName) {
    this.rootView = rootView;
    this.cornerLabel = cornerLabel;
    this.icon = icon;
    this.name = name;
    this.packageName = packageName;
  }

  @NonNull
  public static ItemPackageBinding bind( @NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    // Order is cornerLabel, icon, name, packageName. If cornerLabel is found and icon is not, id
    // is R.id.icon at the break, and name and packageName are never looked up.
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

      id = R.id.packageName;
      TextView packageName = ViewFinder.findInChildren(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      // Every child was found, so the views are stored in the final fields; the root cast to
      // LinearLayout throws ClassCastException for any other root type.
      return new ItemPackageBinding((LinearLayout) rootView, cornerLabel, icon, name, packageName);
    }
    // The missing id's resource name, in package:id/entry form, becomes the end of the exception
    // message, so a failed bind names the view it could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
