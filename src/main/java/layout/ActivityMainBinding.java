package layout;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import multispace.multiapp.clone.R;

import app.databinding.ToolbarLayoutBinding;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull DotsIndicator dotsIndicator,
      @NonNull FloatingActionButton fab, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.fab = fab;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_main, null, false);
    return new ActivityMainBinding((CoordinatorLayout) root, root.findViewById(R.id.dots_indicator),
        root.findViewById(R.id.fab), ToolbarLayoutBinding.bind(root.findViewById(R.id.toolbar_layout)),
        root.findViewById(R.id.viewPager));
  }
}
