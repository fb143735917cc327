/*
 * Binds the item_gms layout, a LinearLayout row with a Switch and a title TextView. bind resolves
 * the Switch before the title and builds the binding only when both are present. Otherwise it
 * throws a NullPointerException whose message ends with the resource name of the id that was not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.live.assist.R;

import app.ui.ViewFinder;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import codec.StringDecryptor;

public final class ItemGmsBinding implements ViewBinding {
    @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch checkbox;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemGmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    } 
    return bind(root);
  }

  /**
   * Returns the LinearLayout given to bind, the same object on every call, so the row view and the
   * checkbox and tvTitle fields always belong to one inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemGmsBinding(@NonNull LinearLayout rootView, @NonNull Switch checkbox,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemGmsBinding bind( @NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    missingId: {
      id = R.id.checkbox;
      // If this lookup returns null, the title is never searched for, so a row lacking both views
      // reports only R.id.checkbox.
      Switch checkbox = ViewFinder.findInChildren(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.findInChildren(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the unchecked cast requires the root to be a
      // LinearLayout.
      return new ItemGmsBinding((LinearLayout) rootView, checkbox, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
