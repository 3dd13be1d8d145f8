// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/goal_view.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;
import com.talsatro.nortevan.widget.GoalDashboard;

public final class GoalViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoalDashboard goalDashboard;

  private GoalViewBinding(@NonNull FrameLayout rootView, @NonNull GoalDashboard goalDashboard) {
    this.rootView = rootView;
    this.goalDashboard = goalDashboard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalViewBinding bind(@NonNull View rootView) {
    int id = R.id.goalDashboard;
    GoalDashboard goalDashboard = ViewBindings.findChildViewById(rootView, id);
    if (goalDashboard == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new GoalViewBinding((FrameLayout) rootView, goalDashboard);
  }
}
