/*
 * A navigation action whose INSTANCE, named "membership_DiscoverAsAGuest", is created at the
 * field's declaration.
 */
package app.navigation;

public final class MembershipDiscoverAsAGuest extends NavigationAction {

    /**
     * Because this initializer runs as the class loads, INSTANCE is never null to outside readers;
     * other instances still equal it.
     */
    public static final MembershipDiscoverAsAGuest INSTANCE = new MembershipDiscoverAsAGuest("membership_DiscoverAsAGuest");


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MembershipDiscoverAsAGuest)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 295974499;
    }


    @Override
    public java.lang.String toString() {
        return "MembershipDiscoverAsAGuest";
    }

    public MembershipDiscoverAsAGuest(String name) {
        super(name);
    }
}
