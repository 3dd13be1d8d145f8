/*
 * Holds booked trainings and a visibility flag with value equality: two states are equal when
 * their lists are equal and their flags match.
 */
package app.classes.ui

class BookedTrainingsState(val bookedTrainings: List<*>, val isVisible: Boolean) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BookedTrainingsState) return false
    if (bookedTrainings != other.bookedTrainings) return false
    if (isVisible != other.isVisible) return false
    return true
  }

  override fun hashCode(): Int {
    var result = bookedTrainings.hashCode()
    // Mixes the flag into the list hash with the usual 31 multiplier.
    result = 31 * result + isVisible.hashCode()
    return result
  }

  override fun toString(): String {
    return "State(bookedTrainings=$bookedTrainings, isVisible=$isVisible)"
  }
}
