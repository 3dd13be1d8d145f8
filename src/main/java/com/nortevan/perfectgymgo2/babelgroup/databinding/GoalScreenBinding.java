// Written in the style of the ViewBinding class that Android's Gradle plugin generates for
// res/layout/goal_screen.xml (Maven does not generate bindings): only the views the code reads.
package com.nortevan.perfectgymgo2.babelgroup.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nortevan.perfectgymgo2.babelgroup.R;
import com.talsatro.nortevan.widget.OneOfLayout;

/**
 * Typed references to the goal screen's views, including two nested bindings for included layouts,
 * so callers reach both the screen's own views and the views inside goalView and noGoalView.
 */
public final class GoalScreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * OneOfLayout is an app view class that holds both the goal and the no-goal content under one
   * id.
   */
  @NonNull
  public final OneOfLayout goalOrNoGoal;

  /**
   * Holds a binding rather than a view: its own fields give access to the views inside the
   * included goal layout.
   */
  @NonNull
  public final GoalViewBinding goalView;

  @NonNull
  public final SwipeRefreshLayout goalsSwipeToRefresh;

  /**
   * Same arrangement as goalView, for the layout shown when there is no goal.
   */
  @NonNull
  public final NoGoalViewBinding noGoalView;

  @NonNull
  public final Button setNewGoalButton;

  @NonNull
  public final Toolbar toolbar;

  private GoalScreenBinding(@NonNull View rootView, @NonNull OneOfLayout goalOrNoGoal,
      @NonNull GoalViewBinding goalView, @NonNull SwipeRefreshLayout goalsSwipeToRefresh,
      @NonNull NoGoalViewBinding noGoalView, @NonNull Button setNewGoalButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.goalOrNoGoal = goalOrNoGoal;
    this.goalView = goalView;
    this.goalsSwipeToRefresh = goalsSwipeToRefresh;
    this.noGoalView = noGoalView;
    this.setNewGoalButton = setNewGoalButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the screen's views and then the views inside the included layouts, building each nested
   * binding as soon as its root is found.
   */
  @NonNull
  public static GoalScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.goalOrNoGoal;
      OneOfLayout goalOrNoGoal = ViewBindings.findChildViewById(rootView, id);
      if (goalOrNoGoal == null) {
        break missingId;
      }

      // The included layout's root is looked up as a plain View first; only after it is found is
      // its own binding built.
      id = R.id.goalView;
      View goalView = ViewBindings.findChildViewById(rootView, id);
      if (goalView == null) {
        break missingId;
      }
      // GoalViewBinding.bind checks its own children and throws if one is absent, so a fault
      // inside the included layout surfaces here before goalsSwipeToRefresh and the later ids are
      // even looked up.
      GoalViewBinding binding_goalView = GoalViewBinding.bind(goalView);

      id = R.id.goalsSwipeToRefresh;
      SwipeRefreshLayout goalsSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (goalsSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.noGoalView;
      View noGoalView = ViewBindings.findChildViewById(rootView, id);
      if (noGoalView == null) {
        break missingId;
      }
      // Built right after its root is found, in the same way as the goal view's binding above.
      NoGoalViewBinding binding_noGoalView = NoGoalViewBinding.bind(noGoalView);

      id = R.id.setNewGoalButton;
      Button setNewGoalButton = ViewBindings.findChildViewById(rootView, id);
      if (setNewGoalButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups and both nested binds succeeded.
      return new GoalScreenBinding(rootView, goalOrNoGoal, binding_goalView, goalsSwipeToRefresh,
          binding_noGoalView, setNewGoalButton, toolbar);
    }
    // Only lookups at this level reach here; failures inside the nested bindings throw from their
    // own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
