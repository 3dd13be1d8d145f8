/*
 * Defines the navigation action named clubDetailsUi_RefreshDetails as a shared instance. All
 * instances compare equal, and the hash code is constant. toString gives a label that differs from
 * that name.
 */
package app.navigation;

public final class ClubRefreshDetailsEvent extends NavigationAction {
    public static final ClubRefreshDetailsEvent CLUB_REFRESH_DETAILS = new ClubRefreshDetailsEvent("clubDetailsUi_RefreshDetails");

    public ClubRefreshDetailsEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ClubRefreshDetailsEvent);
    }

    public int hashCode() {
        return 1312880344;
    }

    public String toString() {
        return "ClubRefreshDetails";
    }
}
