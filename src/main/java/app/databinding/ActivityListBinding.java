package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.github.nukc.stateview.StateView;

import com.live.assist.R;

import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_list. */
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleSearchView searchView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private ActivityListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SimpleSearchView searchView, @NonNull StateView stateView,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.stateView = stateView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_list, null, false);
    return new ActivityListBinding((LinearLayout) root, root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.searchView), root.findViewById(R.id.stateView),
        ToolbarLayoutBinding.bind(root.findViewById(R.id.toolbar_layout)));
  }
}
