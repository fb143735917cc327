/*
 * Connects the base_empty layout to its single text view. inflate builds the tree, and bind checks
 * that the view with that id exists before the binding is built. If it is absent, bind throws a
 * NullPointerException that names the id.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import multispace.multiapp.clone.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.StringFogHelper;

import androidx.viewbinding.ViewBinding;
import app.ui.ViewFinder;

public final class EmptyBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTxtEmpty;

  @NonNull
  public static EmptyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always gets the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.base_empty, parent, false);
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

  private EmptyBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTxtEmpty) {
    this.rootView = rootView;
    this.emptyTxtEmpty = emptyTxtEmpty;
  }

  @NonNull
  public static EmptyBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_txt_empty;
      TextView emptyTxtEmpty = ViewFinder.findInChildren(rootView, id);
      if (emptyTxtEmpty == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root is a LinearLayout.
      return new EmptyBaseBinding((LinearLayout) rootView, emptyTxtEmpty);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    String missingId = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    // Only the missing text view's resource name can reach this point, because it is the only id
    // looked up.
    throw new NullPointerException(missingId.concat(resourceName));
  }
}
