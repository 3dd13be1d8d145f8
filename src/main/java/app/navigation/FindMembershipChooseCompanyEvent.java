/*
 * Defines a navigation action whose shared instance is named findMembership_chooseCompany. All
 * instances are equal under one constant hash code. toString returns a capitalised label that
 * omits the prefix.
 */
package app.navigation;

public final class FindMembershipChooseCompanyEvent extends NavigationAction {
    public static final FindMembershipChooseCompanyEvent FIND_MEMBERSHIP_CHOOSE_COMPANY = new FindMembershipChooseCompanyEvent("findMembership_chooseCompany");

    public FindMembershipChooseCompanyEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof FindMembershipChooseCompanyEvent);
    }

    public int hashCode() {
        return 1187084540;
    }

    public String toString() {
        return "FindMembershipChooseCompany";
    }
}
