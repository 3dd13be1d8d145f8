// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/home_club_tile.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;

/**
 * Holds nine views of the home_club_tile layout in typed, final, non-null fields, filled once by
 * bind, so callers read fields instead of repeating findViewById; the root is kept only for
 * getRoot.
 */
public final class HomeClubTileBinding implements ViewBinding {
  /**
   * The view that bind searched under; after inflate it is the caller's parent, not a view created
   * by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView closedTomorrowText;

  @NonNull
  public final TextView clubOpenText;

  @NonNull
  public final ImageView homeClubIcon;

  @NonNull
  public final TextView homeClubName;

  /**
   * Each lookup result is assigned to its declared type, so an id carried by a view of another
   * class, here or on a TextView field, throws ClassCastException at that lookup rather than the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout openingHoursLay;

  @NonNull
  public final TextView openingHoursTitle;

  @NonNull
  public final TextView openingHoursValue;

  @NonNull
  public final LinearLayout peopleInClubLay;

  @NonNull
  public final TextView peopleValue;

  private HomeClubTileBinding(@NonNull View rootView, @NonNull TextView closedTomorrowText, @NonNull TextView clubOpenText, @NonNull ImageView homeClubIcon, @NonNull TextView homeClubName, @NonNull LinearLayout openingHoursLay, @NonNull TextView openingHoursTitle, @NonNull TextView openingHoursValue, @NonNull LinearLayout peopleInClubLay, @NonNull TextView peopleValue) {
    this.rootView = rootView;
    this.closedTomorrowText = closedTomorrowText;
    this.clubOpenText = clubOpenText;
    this.homeClubIcon = homeClubIcon;
    this.homeClubName = homeClubName;
    this.openingHoursLay = openingHoursLay;
    this.openingHoursTitle = openingHoursTitle;
    this.openingHoursValue = openingHoursValue;
    this.peopleInClubLay = peopleInClubLay;
    this.peopleValue = peopleValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a non-null root and no attach flag adds the new views straight into parent, and
   * bind then searches that same parent, so getRoot returns parent. A second call on one parent
   * adds a second set; lookups return the first match in child order, so the earlier set is bound.
   */
  @NonNull
  public static HomeClubTileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before anything is inflated, because the views would
    // have nowhere to go and bind nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.home_club_tile, parent);
    return bind(parent);
  }

  /**
   * Looks the nine ids up one at a time in the order below, keeping the id being sought in id;
   * only views below rootView are searched, not rootView itself.
   */
  @NonNull
  public static HomeClubTileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still set to the id it sought; the block
    // otherwise ends only by returning, so reaching the code after it means a view was not found.
    missingId: {
      id = R.id.closedTomorrowText;
      TextView closedTomorrowText = ViewBindings.findChildViewById(rootView, id);
      if (closedTomorrowText == null) {
        break missingId;
      }

      id = R.id.clubOpenText;
      TextView clubOpenText = ViewBindings.findChildViewById(rootView, id);
      if (clubOpenText == null) {
        break missingId;
      }

      id = R.id.homeClubIcon;
      ImageView homeClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeClubIcon == null) {
        break missingId;
      }

      id = R.id.homeClubName;
      TextView homeClubName = ViewBindings.findChildViewById(rootView, id);
      if (homeClubName == null) {
        break missingId;
      }

      id = R.id.openingHoursLay;
      LinearLayout openingHoursLay = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursLay == null) {
        break missingId;
      }

      id = R.id.openingHoursTitle;
      TextView openingHoursTitle = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursTitle == null) {
        break missingId;
      }

      id = R.id.openingHoursValue;
      TextView openingHoursValue = ViewBindings.findChildViewById(rootView, id);
      if (openingHoursValue == null) {
        break missingId;
      }

      id = R.id.peopleInClubLay;
      LinearLayout peopleInClubLay = ViewBindings.findChildViewById(rootView, id);
      if (peopleInClubLay == null) {
        break missingId;
      }

      id = R.id.peopleValue;
      TextView peopleValue = ViewBindings.findChildViewById(rootView, id);
      if (peopleValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every argument is non-null.
      return new HomeClubTileBinding(rootView, closedTomorrowText, clubOpenText, homeClubIcon, homeClubName, openingHoursLay, openingHoursTitle, openingHoursValue, peopleInClubLay, peopleValue);
    }
    // Only the first missing view is named: if clubOpenText and peopleValue are both absent, the
    // search stops at clubOpenText, the second check, and the message ends with its full
    // package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
