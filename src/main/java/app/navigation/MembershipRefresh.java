/*
 * A navigation action with one INSTANCE named "membership_Refresh"; equals and hashCode depend on
 * the type alone.
 */
package app.navigation;

public final class MembershipRefresh extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MembershipRefresh)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The fixed hash matches the type-only equals, keeping the equals and hashCode contract
        // for any instance.
        return 160318762;
    }


    @Override
    public java.lang.String toString() {
        return "MembershipRefresh";
    }

    public static final MembershipRefresh INSTANCE;

    public MembershipRefresh(String name) {
        super(name);
    }

    static {
        MembershipRefresh instance = new MembershipRefresh("membership_Refresh");
        INSTANCE = instance;
    }
}
