// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/home_screen.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;
import com.talsatro.nortevan.widget.NotificationsButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.talsatro.nortevan.bottombar.BottomNavigationBar;
import com.talsatro.nortevan.home.tiles.ClassesRatingTile;
import com.talsatro.nortevan.home.tiles.GoalGaugeTile;
import com.talsatro.nortevan.home.tiles.HomeClubTile;
import com.talsatro.nortevan.home.tiles.PerfectScoreTile;
import com.talsatro.nortevan.home.tiles.ReferralsTile;
import com.talsatro.nortevan.home.tiles.UpcomingClassesTile;
import com.talsatro.nortevan.home.tiles.UpcomingPtTile;
import com.talsatro.nortevan.widget.CompanyView;
import com.talsatro.nortevan.widget.HomeTileHolder;

/**
 * Holds seventeen views of the home_screen layout, found once by bind, so screen code reaches the
 * drawer, refresh layout, tiles, recyclers and buttons through final, non-null fields. The root is
 * whatever view bind was given; the drawer is one of the looked-up descendants, not the root.
 */
public final class HomeScreenBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent; getRoot returns it as a plain View.
   */
  @NonNull
  private final View rootView;

  /**
   * Fields are declared and looked up in the same order, which is not alphabetical
   * (bottomNavigation comes before banner); only the lookup order in bind decides which missing
   * view is reported.
   */
  @NonNull
  public final BottomNavigationBar bottomNavigation;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView homeAddNewMemberships;

  @NonNull
  public final ClassesRatingTile homeClassesRating;

  @NonNull
  public final RecyclerView homeCompaniesRecycler;

  @NonNull
  public final CompanyView homeCompany;

  /**
   * Found as a descendant of rootView, so the view passed to bind must be an ancestor of the
   * drawer; passing the drawer itself as the root fails, because only its children are searched.
   */
  @NonNull
  public final DrawerLayout homeDrawer;

  @NonNull
  public final GoalGaugeTile homeGoalGauge;

  @NonNull
  public final HomeClubTile homeHomeClub;

  @NonNull
  public final PerfectScoreTile homePerfectScore;

  /**
   * Each lookup result is assigned to the declared widget class, so an id that sits on a view of a
   * different class throws ClassCastException at that lookup instead of the missing-view error.
   */
  @NonNull
  public final SwipeRefreshLayout homeScreenSwipeToRefresh;

  @NonNull
  public final HomeTileHolder homeTileHolder;

  @NonNull
  public final TextView homeYourMemberships;

  @NonNull
  public final NotificationsButton notificationsButton;

  @NonNull
  public final ReferralsTile referralsTile;

  @NonNull
  public final UpcomingClassesTile upcomingClassesTile;

  @NonNull
  public final UpcomingPtTile upcomingPtTile;

  /**
   * bind passes the seventeen views by position, so reordering these parameters means reordering
   * the call in bind too, or same-typed views such as homeAddNewMemberships and
   * homeYourMemberships, both TextViews, would be swapped with no error.
   */
  private HomeScreenBinding(@NonNull View rootView, @NonNull BottomNavigationBar bottomNavigation, @NonNull ImageView banner, @NonNull TextView homeAddNewMemberships, @NonNull ClassesRatingTile homeClassesRating, @NonNull RecyclerView homeCompaniesRecycler, @NonNull CompanyView homeCompany, @NonNull DrawerLayout homeDrawer, @NonNull GoalGaugeTile homeGoalGauge, @NonNull HomeClubTile homeHomeClub, @NonNull PerfectScoreTile homePerfectScore, @NonNull SwipeRefreshLayout homeScreenSwipeToRefresh, @NonNull HomeTileHolder homeTileHolder, @NonNull TextView homeYourMemberships, @NonNull NotificationsButton notificationsButton, @NonNull ReferralsTile referralsTile, @NonNull UpcomingClassesTile upcomingClassesTile, @NonNull UpcomingPtTile upcomingPtTile) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.banner = banner;
    this.homeAddNewMemberships = homeAddNewMemberships;
    this.homeClassesRating = homeClassesRating;
    this.homeCompaniesRecycler = homeCompaniesRecycler;
    this.homeCompany = homeCompany;
    this.homeDrawer = homeDrawer;
    this.homeGoalGauge = homeGoalGauge;
    this.homeHomeClub = homeHomeClub;
    this.homePerfectScore = homePerfectScore;
    this.homeScreenSwipeToRefresh = homeScreenSwipeToRefresh;
    this.homeTileHolder = homeTileHolder;
    this.homeYourMemberships = homeYourMemberships;
    this.notificationsButton = notificationsButton;
    this.referralsTile = referralsTile;
    this.upcomingClassesTile = upcomingClassesTile;
    this.upcomingPtTile = upcomingPtTile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates home_screen straight into parent, attaching its views there, then binds parent, so
   * the returned binding's root is parent itself. A second call on the same parent adds a second
   * set, and lookups return the first match in child order, which is the earlier set.
   */
  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before inflating, since there would be
    // nothing to add the views to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_screen, parent);
    return bind(parent);
  }

  /**
   * Checks the seventeen ids one by one below rootView, in field order, keeping the one being
   * sought in id.
   */
  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed check breaks out here with id set; the block ends normally only through the
    // return at its end.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationBar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.homeAddNewMemberships;
      TextView homeAddNewMemberships = ViewBindings.findChildViewById(rootView, id);
      if (homeAddNewMemberships == null) {
        break missingId;
      }

      id = R.id.homeClassesRating;
      ClassesRatingTile homeClassesRating = ViewBindings.findChildViewById(rootView, id);
      if (homeClassesRating == null) {
        break missingId;
      }

      id = R.id.homeCompaniesRecycler;
      RecyclerView homeCompaniesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeCompaniesRecycler == null) {
        break missingId;
      }

      id = R.id.homeCompany;
      CompanyView homeCompany = ViewBindings.findChildViewById(rootView, id);
      if (homeCompany == null) {
        break missingId;
      }

      id = R.id.homeDrawer;
      DrawerLayout homeDrawer = ViewBindings.findChildViewById(rootView, id);
      if (homeDrawer == null) {
        break missingId;
      }

      id = R.id.homeGoalGauge;
      GoalGaugeTile homeGoalGauge = ViewBindings.findChildViewById(rootView, id);
      if (homeGoalGauge == null) {
        break missingId;
      }

      id = R.id.homeHomeClub;
      HomeClubTile homeHomeClub = ViewBindings.findChildViewById(rootView, id);
      if (homeHomeClub == null) {
        break missingId;
      }

      id = R.id.homePerfectScore;
      PerfectScoreTile homePerfectScore = ViewBindings.findChildViewById(rootView, id);
      if (homePerfectScore == null) {
        break missingId;
      }

      id = R.id.homeScreenSwipeToRefresh;
      SwipeRefreshLayout homeScreenSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.homeTileHolder;
      HomeTileHolder homeTileHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeTileHolder == null) {
        break missingId;
      }

      id = R.id.homeYourMemberships;
      TextView homeYourMemberships = ViewBindings.findChildViewById(rootView, id);
      if (homeYourMemberships == null) {
        break missingId;
      }

      id = R.id.notificationsButton;
      NotificationsButton notificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsButton == null) {
        break missingId;
      }

      id = R.id.referralsTile;
      ReferralsTile referralsTile = ViewBindings.findChildViewById(rootView, id);
      if (referralsTile == null) {
        break missingId;
      }

      id = R.id.upcomingClassesTile;
      UpcomingClassesTile upcomingClassesTile = ViewBindings.findChildViewById(rootView, id);
      if (upcomingClassesTile == null) {
        break missingId;
      }

      id = R.id.upcomingPtTile;
      UpcomingPtTile upcomingPtTile = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPtTile == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass, so each argument is non-null.
      return new HomeScreenBinding(rootView, bottomNavigation, banner, homeAddNewMemberships, homeClassesRating, homeCompaniesRecycler, homeCompany, homeDrawer, homeGoalGauge, homeHomeClub, homePerfectScore, homeScreenSwipeToRefresh, homeTileHolder, homeYourMemberships, notificationsButton, referralsTile, upcomingClassesTile, upcomingPtTile);
    }
    // Example: if a layout lacks both homeCompany and referralsTile, the sixth check, for
    // homeCompany, stops the search and the message names homeCompany only; referralsTile is
    // reported only once homeCompany is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
