/*
 * An upcoming-class list item identified by its classes id, with an optional class details state;
 * equality and hashing use both fields.
 */
package app.classes.ui

import app.booking2.ClassDetailsState
import app.navigation.Identifiable

class UpcomingClassesItem(val classesId: Long, val boxState: ClassDetailsState?) : Identifiable {
  override val id: Long get() = classesId
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpcomingClassesItem) return false
    if (classesId != other.classesId) return false
    if (boxState != other.boxState) return false
    return true
  }

  override fun hashCode(): Int {
    var result = classesId.hashCode()
    // A null box state contributes 0, so items with null states hash by id alone.
    result = 31 * result + (boxState?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "UpcomingClassesItem(classesId=$classesId, boxState=$boxState)"
  }
}
