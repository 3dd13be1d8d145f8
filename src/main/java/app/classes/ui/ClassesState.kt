/*
 * Classes list screen state with two feature flags; its toString labels itself State.
 */
package app.classes.ui

data class ClassesState(
  val classes: List<ClassesListItem>,
  val classesEnabled: Boolean,
  val classRatingEnabled: Boolean
) {
  override fun toString(): String {
    return "State(classes=$classes, classesEnabled=$classesEnabled, classRatingEnabled=$classRatingEnabled)"
  }
}
