/*
 * A navigation action kept as one INSTANCE named "notifications_Refresh"; any two instances
 * compare equal.
 */
package app.navigation;

public final class RefreshNotificationsHistory extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RefreshNotificationsHistory)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A fixed constant keeps hashing consistent with the type-only equals for every
        // RefreshNotificationsHistory.
        return 1471716044;
    }


    @Override
    public java.lang.String toString() {
        return "RefreshNotificationsHistory";
    }

    public static final RefreshNotificationsHistory INSTANCE;

    public RefreshNotificationsHistory(String name) {
        super(name);
    }

    static {
        RefreshNotificationsHistory instance = new RefreshNotificationsHistory("notifications_Refresh");
        INSTANCE = instance;
    }
}
