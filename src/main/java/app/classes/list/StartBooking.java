/*
 * Event asking to start booking the class with the given id; equality and hash use only classId.
 */
package app.classes.list;

import app.core.ClassesEvent;

public final class StartBooking extends ClassesEvent {
   public final long classId;

   public StartBooking(long classId) {
      this.classId = classId;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      // The same reference is equal; otherwise only another StartBooking with the same classId is,
      // so StartBooking(5) equals StartBooking(5) but not StartBooking(6).
      if (this != o) {
         if (o instanceof StartBooking) {
            StartBooking other = (StartBooking)o;
            if (this.classId == other.classId) {
               return true;
            }

            return false;
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Long.hashCode(this.classId);
   }

   @Override
   public String toString() {
      return "StartBooking(classId=" + this.classId + ")";
   }
}
