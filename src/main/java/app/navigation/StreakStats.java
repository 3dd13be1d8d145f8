/*
 * Holds a longest and a current streak count as an immutable value that is compared field by
 * field.
 */
package app.navigation;

public final class StreakStats {

    public final int longest;

    public final int current;

    public StreakStats(int longest, int current) {
        this.longest = longest;
        this.current = current;
    }

    // Default-arguments constructor: bit 0 of the mask resets the longest streak to 0.
    public StreakStats(int longest, int mask, int unused) {
        // current is always 0 here; for example (5, 0, 0) gives longest 5 and (5, 1, 0) gives
        // longest 0.
        this((mask & 1) != 0 ? 0 : longest, 0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreakStats)) {
            return false;
        }
        StreakStats streakStats = (StreakStats) obj;
        return this.longest == streakStats.longest && this.current == streakStats.current;
    }

    public final int hashCode() {
        // Computes 31 × longest + current, so longest 2 and current 3 give 65.
        return Integer.hashCode(this.current) + (Integer.hashCode(this.longest) * 31);
    }

    public final String toString() {
        return "Acc(longest=" + this.longest + ", current=" + this.current + ')';
    }
}
