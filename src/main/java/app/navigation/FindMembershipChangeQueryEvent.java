/*
 * Defines the navigation action named findMembership_changeQuery as a shared instance. Any two
 * instances compare equal, with one constant hash code. toString gives a capitalised label without
 * the prefix.
 */
package app.navigation;

public final class FindMembershipChangeQueryEvent extends NavigationAction {
    public static final FindMembershipChangeQueryEvent FIND_MEMBERSHIP_CHANGE_QUERY = new FindMembershipChangeQueryEvent("findMembership_changeQuery");

    public FindMembershipChangeQueryEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof FindMembershipChangeQueryEvent);
    }

    public int hashCode() {
        return 1815241486;
    }

    public String toString() {
        return "FindMembershipChangeQuery";
    }
}
