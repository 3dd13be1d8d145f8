package app.dispatch3

import com.talsatro.nortevan.profile.goal.wizard.GoalDetailsView

/** The goal's target and name as typed in the details form. */
val GoalDetailsView.goalDetails: GoalWizardNavAction
    get() = GoalWizardNavAction(goalTarget, goalName)
