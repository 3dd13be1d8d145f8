/*
 * Navigation action named "referrals_Refresh" with an empty parameter map, published as a shared
 * static instance.
 */
package app.navigation;

public final class ReferralsRefresh extends NavigationAction {
    public static final ReferralsRefresh instance = new ReferralsRefresh("referrals_Refresh");

    public ReferralsRefresh(String name) {
        super(name);
    }

    /**
     * The type test alone decides equality, so every instance equals every other and hashes to the
     * same constant.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReferralsRefresh)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1549505056;
    }

    @Override
    public final String toString() {
        return "ReferralsRefresh";
    }
}
