// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/home_perfect_score_tile.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;
import com.talsatro.nortevan.widget.ProgressView;

/**
 * Binds five views of the home_perfect_score_tile layout to final fields; unlike the tiles that
 * inflate into a parent, it creates its own root, which getRoot returns typed as a LinearLayout.
 */
public final class HomePerfectScoreTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homePerfectScoreMotivationMessage;

  @NonNull
  public final TextView homePerfectScoreMotivationTitle;

  @NonNull
  public final TextView homePerfectScorePoints;

  @NonNull
  public final ProgressView homePerfectScorePointsProgress;

  @NonNull
  public final TextView perfectScoreMonthPointsDescription;

  private HomePerfectScoreTileBinding(@NonNull LinearLayout rootView, @NonNull TextView homePerfectScoreMotivationMessage, @NonNull TextView homePerfectScoreMotivationTitle, @NonNull TextView homePerfectScorePoints, @NonNull ProgressView homePerfectScorePointsProgress, @NonNull TextView perfectScoreMonthPointsDescription) {
    this.rootView = rootView;
    this.homePerfectScoreMotivationMessage = homePerfectScoreMotivationMessage;
    this.homePerfectScoreMotivationTitle = homePerfectScoreMotivationTitle;
    this.homePerfectScorePoints = homePerfectScorePoints;
    this.homePerfectScorePointsProgress = homePerfectScorePointsProgress;
    this.perfectScoreMonthPointsDescription = perfectScoreMonthPointsDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tile is created detached, with no parent to supply
   * layout params.
   */
  @NonNull
  public static HomePerfectScoreTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so parent only supplies layout params, then adds the root by hand
   * when asked; parent may be null only when attachToParent is false, since with true and null the
   * addView call throws NullPointerException after inflation.
   */
  @NonNull
  public static HomePerfectScoreTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_perfect_score_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root, not parent, so lookups stay inside this tile even when it sits
    // among other children of parent.
    return bind(root);
  }

  /**
   * Checks the five ids below rootView in field order, then casts rootView to LinearLayout.
   */
  @NonNull
  public static HomePerfectScoreTileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup exits here with id holding the id it was seeking.
    missingId: {
      id = R.id.homePerfectScoreMotivationMessage;
      TextView homePerfectScoreMotivationMessage = ViewBindings.findChildViewById(rootView, id);
      if (homePerfectScoreMotivationMessage == null) {
        break missingId;
      }

      id = R.id.homePerfectScoreMotivationTitle;
      TextView homePerfectScoreMotivationTitle = ViewBindings.findChildViewById(rootView, id);
      if (homePerfectScoreMotivationTitle == null) {
        break missingId;
      }

      id = R.id.homePerfectScorePoints;
      TextView homePerfectScorePoints = ViewBindings.findChildViewById(rootView, id);
      if (homePerfectScorePoints == null) {
        break missingId;
      }

      id = R.id.homePerfectScorePointsProgress;
      ProgressView homePerfectScorePointsProgress = ViewBindings.findChildViewById(rootView, id);
      if (homePerfectScorePointsProgress == null) {
        break missingId;
      }

      id = R.id.perfectScoreMonthPointsDescription;
      TextView perfectScoreMonthPointsDescription = ViewBindings.findChildViewById(rootView, id);
      if (perfectScoreMonthPointsDescription == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups pass, so a root of another class
      // that holds every id fails with ClassCastException, not with the missing-view message.
      return new HomePerfectScoreTileBinding((LinearLayout) rootView, homePerfectScoreMotivationMessage, homePerfectScoreMotivationTitle, homePerfectScorePoints, homePerfectScorePointsProgress, perfectScoreMonthPointsDescription);
    }
    // Example: with homePerfectScorePoints absent, the two lookups before it succeed, id is left
    // at R.id.homePerfectScorePoints, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
