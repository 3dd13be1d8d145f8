/*
 * Event asking to cancel the booking for a class id, compared and hashed by classId alone.
 */
package app.classes.list;

import app.core.ClassesEvent;

public final class StartCancellingBooking extends ClassesEvent {
   public final long classId;

   public StartCancellingBooking(long classId) {
      this.classId = classId;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if (this != o) {
         // Any other type, including a StartBooking with the same classId, is unequal, since the
         // check is instanceof StartCancellingBooking.
         if (o instanceof StartCancellingBooking) {
            StartCancellingBooking other = (StartCancellingBooking)o;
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
      // Long.hashCode folds the high 32 bits into the low ones, so classId 5 hashes to 5.
      return Long.hashCode(this.classId);
   }

   @Override
   public String toString() {
      return "StartCancellingBooking(classId=" + this.classId + ")";
   }
}
