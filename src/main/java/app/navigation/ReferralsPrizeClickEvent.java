/*
 * Defines the navigation action named referrals_PrizeClick as a shared instance. Any two instances
 * are equal under one constant hash code. toString omits the prefix.
 */
package app.navigation;

public final class ReferralsPrizeClickEvent extends NavigationAction {
    public static final ReferralsPrizeClickEvent REFERRALS_PRIZE_CLICK = new ReferralsPrizeClickEvent("referrals_PrizeClick");

    public ReferralsPrizeClickEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ReferralsPrizeClickEvent);
    }

    public int hashCode() {
        return -1226217615;
    }

    public String toString() {
        return "ReferralsPrizeClick";
    }
}
