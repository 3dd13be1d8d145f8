/*
 * Check-in navigation action named "checkInSelection_CheckIn" that passes the club id, as a
 * decimal string, under the parameter key "id".
 */
package app.navigation;

public final class CheckInAction extends NavigationAction {
    public final long clubId;

    public CheckInAction(long clubId) {
        // For example, clubId 42 gives the parameter map {id=42}.
        super("checkInSelection_CheckIn", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("id", String.valueOf(clubId))));
        this.clubId = clubId;
    }

    /**
     * Equality compares only clubId, and hashCode hashes that same value.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CheckInAction)) {
            return false;
        }
        CheckInAction other = (CheckInAction) o;
        return clubId == other.clubId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(clubId);
    }

    @Override
    public final String toString() {
        return "CheckIn(clubId=" + clubId + ")";
    }
}
