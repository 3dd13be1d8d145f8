/*
 * Event carrying the id of a chosen membership, sent as a MembershipEvent and compared by
 * membershipId alone.
 */
package app.mapping3;

public final class SelectMembership extends MembershipEvent {
   public final long membershipId;

   public SelectMembership(long membershipId) {
      this.membershipId = membershipId;
   }

   @Override
   public boolean equals(Object o) {
      boolean result;
      if (this != o) {
         // Two SelectMembership events with membershipId 7 are equal and share hash 7 through
         // Long.hashCode.
         if (o instanceof SelectMembership) {
            SelectMembership other = (SelectMembership)o;
            if (this.membershipId == other.membershipId) {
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
      return Long.hashCode(this.membershipId);
   }

   @Override
   public String toString() {
      // The label says id rather than membershipId, e.g. SelectMembership(id=7).
      return "SelectMembership(id=" + this.membershipId + ")";
   }
}
