// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/perfect_score_screen.xml (Maven does not generate bindings): only the views the code reads.
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.nortevan.perfectgymgo2.babelgroup.R;
import com.talsatro.nortevan.profile.perfectscore.tab.PerfectScoreLevelsView;
import com.talsatro.nortevan.profile.perfectscore.tab.PerfectScoreYourPointsView;

/**
 * Binding for perfect_score_screen, holding the awards button, a LinearLayout, the levels and
 * points views, the swipe-to-refresh container, a TabLayout and the toolbar. It has no inflate
 * method, so callers inflate the layout themselves and pass the container to bind.
 */
public final class PerfectScoreScreenBinding implements ViewBinding {
  /** The layout is a merge, so its root is the view it was inflated into. */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button checkAwardsBtn;

  @NonNull
  public final LinearLayout oneOfLayout;

  @NonNull
  public final PerfectScoreLevelsView perfectScoreLevelsView;

  @NonNull
  public final PerfectScoreYourPointsView perfectScoreYourPointsView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: a binding is only created once bind has found all seven views.
   */
  private PerfectScoreScreenBinding(@NonNull View rootView, @NonNull Button checkAwardsBtn, @NonNull LinearLayout oneOfLayout, @NonNull PerfectScoreLevelsView perfectScoreLevelsView, @NonNull PerfectScoreYourPointsView perfectScoreYourPointsView, @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkAwardsBtn = checkAwardsBtn;
    this.oneOfLayout = oneOfLayout;
    this.perfectScoreLevelsView = perfectScoreLevelsView;
    this.perfectScoreYourPointsView = perfectScoreYourPointsView;
    this.swipeToRefresh = swipeToRefresh;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container given to bind, not a view this class made.
    return rootView;
  }

  /** Binds the children that perfect_score_screen has been inflated into [rootView]. */
  @NonNull
  public static PerfectScoreScreenBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so the code after the labeled block can name the view that
    // was missing.
    int id;
    // Seven lookups run in a fixed order, and the first null ends the search, so only the first
    // absent view is reported even if several are missing.
    missingId: {
      id = R.id.checkAwardsBtn;
      Button checkAwardsBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkAwardsBtn == null) {
        break missingId;
      }

      id = R.id.oneOfLayout;
      LinearLayout oneOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneOfLayout == null) {
        break missingId;
      }

      id = R.id.perfectScoreLevelsView;
      PerfectScoreLevelsView perfectScoreLevelsView = ViewBindings.findChildViewById(rootView, id);
      if (perfectScoreLevelsView == null) {
        break missingId;
      }

      id = R.id.perfectScoreYourPointsView;
      PerfectScoreYourPointsView perfectScoreYourPointsView = ViewBindings.findChildViewById(rootView, id);
      if (perfectScoreYourPointsView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container that holds the seven views
      // can be bound.
      return new PerfectScoreScreenBinding(rootView, checkAwardsBtn, oneOfLayout, perfectScoreLevelsView, perfectScoreYourPointsView, swipeToRefresh, tabLayout, toolbar);
    }
    // Example: if only tabLayout is absent, the four lookups before it succeed, id is
    // R.id.tabLayout, and the NullPointerException message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
