/*
 * Value object naming the club picked by id, equal and hashed by clubId only.
 */
package app.clubs;

public final class ChooseClub {
   public final long clubId;

   public ChooseClub(long clubId) {
      this.clubId = clubId;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if (this != o) {
         // A null o fails instanceof, so equals(null) is false.
         if (o instanceof ChooseClub) {
            ChooseClub other = (ChooseClub)o;
            if (this.clubId == other.clubId) {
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
      // Matches equals: clubs with the same clubId get the same hash.
      return Long.hashCode(this.clubId);
   }

   @Override
   public String toString() {
      // Gives text such as ChooseClub(clubId=12).
      return "ChooseClub(clubId=" + this.clubId + ")";
   }
}
