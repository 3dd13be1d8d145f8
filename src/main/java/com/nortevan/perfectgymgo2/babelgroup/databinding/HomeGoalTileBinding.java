// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/home_goal_tile.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;
import com.talsatro.nortevan.widget.ProgressView;

/**
 * Gives typed, final, non-null fields for seven views of the home_goal_tile layout; there is no
 * inflate method, so callers must already have the view tree and pass its root to bind.
 */
public final class HomeGoalTileBinding implements ViewBinding {
  /**
   * Kept as the plain View passed to bind, with no cast, so any view that contains the seven ids
   * can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView goalProgressDescription;

  /**
   * goalProgressLayout and noGoalLayout are both required: bind fails if either container is
   * absent from the layout.
   */
  @NonNull
  public final LinearLayout goalProgressLayout;

  @NonNull
  public final TextView goalProgressPercent;

  @NonNull
  public final TextView goalProgressTitle;

  @NonNull
  public final LinearLayout noGoalLayout;

  /**
   * ProgressView is a widget class from another package; the view with this id must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final Button setGoalButton;

  private HomeGoalTileBinding(@NonNull View rootView, @NonNull TextView goalProgressDescription, @NonNull LinearLayout goalProgressLayout, @NonNull TextView goalProgressPercent, @NonNull TextView goalProgressTitle, @NonNull LinearLayout noGoalLayout, @NonNull ProgressView progressView, @NonNull Button setGoalButton) {
    this.rootView = rootView;
    this.goalProgressDescription = goalProgressDescription;
    this.goalProgressLayout = goalProgressLayout;
    this.goalProgressPercent = goalProgressPercent;
    this.goalProgressTitle = goalProgressTitle;
    this.noGoalLayout = noGoalLayout;
    this.progressView = progressView;
    this.setGoalButton = setGoalButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView for each of the seven ids in field order and stops at the first one
   * not found; the order only decides which missing view gets reported.
   */
  @NonNull
  public static HomeGoalTileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the id that failed, which the lines after this block turn into the
    // error message.
    missingId: {
      id = R.id.goalProgressDescription;
      TextView goalProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (goalProgressDescription == null) {
        break missingId;
      }

      id = R.id.goalProgressLayout;
      LinearLayout goalProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (goalProgressLayout == null) {
        break missingId;
      }

      id = R.id.goalProgressPercent;
      TextView goalProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (goalProgressPercent == null) {
        break missingId;
      }

      id = R.id.goalProgressTitle;
      TextView goalProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalProgressTitle == null) {
        break missingId;
      }

      id = R.id.noGoalLayout;
      LinearLayout noGoalLayout = ViewBindings.findChildViewById(rootView, id);
      if (noGoalLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.setGoalButton;
      Button setGoalButton = ViewBindings.findChildViewById(rootView, id);
      if (setGoalButton == null) {
        break missingId;
      }

      // All seven locals are non-null here, because each null check above would have broken out
      // first.
      return new HomeGoalTileBinding(rootView, goalProgressDescription, goalProgressLayout, goalProgressPercent, goalProgressTitle, noGoalLayout, progressView, setGoalButton);
    }
    // Example: if setGoalButton, the last lookup, is missing, the first six views are found and
    // dropped, and the exception names only setGoalButton's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
