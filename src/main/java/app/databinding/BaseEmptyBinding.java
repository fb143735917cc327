/*
 * Binds the base_empty layout, a LinearLayout whose single required child is the empty_txt_empty
 * TextView. inflate builds the view tree and hands it to bind. bind looks up that child and throws
 * a NullPointerException naming it when the lookup returns null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.assist.R;

import app.ui.ViewFinder;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import codec.StringDecryptor;

public final class BaseEmptyBinding implements ViewBinding {
    @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTxtEmpty;

  @NonNull
  public static BaseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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

  private BaseEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTxtEmpty) {
    this.rootView = rootView;
    this.emptyTxtEmpty = emptyTxtEmpty;
  }

  @NonNull
  public static BaseEmptyBinding bind( @NonNull View rootView) {
    // id holds the view id that was not found when the block is left early
    int id;
    // There is only one lookup, so leaving this block early always means empty_txt_empty was not
    // found, and id holds R.id.empty_txt_empty at the throw.
    missingId: {
      id = R.id.empty_txt_empty;
      TextView emptyTxtEmpty = ViewFinder.findInChildren(rootView, id);
      if (emptyTxtEmpty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so any other root type ends in a
      // ClassCastException, not the missing-view exception.
      return new BaseEmptyBinding((LinearLayout) rootView, emptyTxtEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
