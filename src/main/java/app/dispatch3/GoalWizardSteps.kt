package app.dispatch3

/** A step the user takes in the goal wizard, under the name the stream adapters use. */
typealias WizardStep = GoalWizardEvent

/** The goal's target [target] was typed. */
data class TargetSelected(val target: Int) : GoalWizardEvent()

/** The goal's level [level] was picked. */
data class LevelSelected(val level: Int) : GoalWizardEvent()

/** A row of the goal type list, under the name the screen mapping uses. */
typealias GoalItemViewHolder = GoalTypeViewHolder
