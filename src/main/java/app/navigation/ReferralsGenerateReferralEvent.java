/*
 * Defines a navigation action whose shared instance is named referrals_GenerateReferral. Equality
 * is by class alone, so any instance matches any other, under a fixed hash code. toString drops
 * the prefix.
 */
package app.navigation;

public final class ReferralsGenerateReferralEvent extends NavigationAction {
    public static final ReferralsGenerateReferralEvent REFERRALS_GENERATE_REFERRAL = new ReferralsGenerateReferralEvent("referrals_GenerateReferral");

    public ReferralsGenerateReferralEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ReferralsGenerateReferralEvent);
    }

    public int hashCode() {
        return 846621389;
    }

    public String toString() {
        return "ReferralsGenerateReferral";
    }
}
