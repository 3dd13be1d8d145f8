/*
 * A navigation action whose INSTANCE, named "findMembership_emailProvided", is created where the
 * field is declared.
 */
package app.navigation;

public final class FindMembershipEmailProvided extends NavigationAction {

    /**
     * This is the only static initializer, so INSTANCE is ready once the class loads; equality
     * ignores the name.
     */
    public static final FindMembershipEmailProvided INSTANCE = new FindMembershipEmailProvided("findMembership_emailProvided");


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof FindMembershipEmailProvided)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -1888605131;
    }


    @Override
    public java.lang.String toString() {
        return "FindMembershipEmailProvided";
    }

    public FindMembershipEmailProvided(String name) {
        super(name);
    }
}
