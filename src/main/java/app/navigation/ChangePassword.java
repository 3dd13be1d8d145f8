/*
 * Navigation action named "changePassword_SendEmail" with an empty parameter map, exposed as one
 * shared static instance.
 */
package app.navigation;

public final class ChangePassword extends NavigationAction {
    public static final ChangePassword instance = new ChangePassword("changePassword_SendEmail");

    public ChangePassword(String name) {
        super(name);
    }

    /**
     * Any two instances are equal whatever their names, which is why hashCode returns one fixed
     * constant.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChangePassword)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 339241350;
    }

    @Override
    public final String toString() {
        return "ChangePassword";
    }
}
