/*
 * A list item wrapping one classes tag; two items are equal, and hash alike, exactly when their
 * tags are equal.
 */
package app.classes.ui

import app.navigation.ClassesTag

class ClassesPhotoItem(val classesTag: ClassesTag) : ClassesListItem() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClassesPhotoItem) return false
    if (classesTag != other.classesTag) return false
    return true
  }

  override fun hashCode(): Int {
    return classesTag.hashCode()
  }

  override fun toString(): String {
    return "ClassesPhotoItem(classesTag=$classesTag)"
  }
}
