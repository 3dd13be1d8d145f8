/*
 * Navigation action named "intDetails_ConfirmDisconnection" with no parameters, used through its
 * shared static instance.
 */
package app.navigation;

public final class ConfirmDisconnection extends NavigationAction {
    public static final ConfirmDisconnection instance = new ConfirmDisconnection("intDetails_ConfirmDisconnection");

    public ConfirmDisconnection(String name) {
        super(name);
    }

    /**
     * Two objects are equal whenever both are ConfirmDisconnection instances; the name is ignored,
     * which is why hashCode can return a fixed value.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfirmDisconnection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -466988569;
    }

    @Override
    public final String toString() {
        return "ConfirmDisconnection";
    }
}
