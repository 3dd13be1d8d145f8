// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/no_goal_view.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;
import com.talsatro.nortevan.bottombar.BottomNavigationBar;

/**
 * Binds the no-goal layout, whose root must be a LinearLayout. Unlike the other bindings here it
 * has no inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
public final class NoGoalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationBar bottomNavigation;

  @NonNull
  public final Button setGoalButton;

  private NoGoalViewBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationBar bottomNavigation,
      @NonNull Button setGoalButton) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.setGoalButton = setGoalButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Both views must be found under rootView. The cast of rootView to LinearLayout happens only
   * after that, so a missing view is reported as a missing id, while a root of another class
   * throws ClassCastException.
   */
  @NonNull
  public static NoGoalViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception below names the first view not found.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationBar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.setGoalButton;
      Button setGoalButton = ViewBindings.findChildViewById(rootView, id);
      if (setGoalButton == null) {
        break missingId;
      }

      return new NoGoalViewBinding((LinearLayout) rootView, bottomNavigation, setGoalButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
