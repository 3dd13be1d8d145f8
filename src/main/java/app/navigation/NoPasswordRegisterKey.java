/*
 * Navigation action whose name is "login_Register" rather than a "nopassword_" name, shared as
 * INSTANCE.
 */
package app.navigation;

public final class NoPasswordRegisterKey extends NavigationAction {
    public static final NoPasswordRegisterKey INSTANCE = new NoPasswordRegisterKey("login_Register");

    /**
     * All instances compare equal, whatever name they were given.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof NoPasswordRegisterKey;

    }


    public final int hashCode() {
        return 1247089626;
    }

    public final String toString() {
        return "NoPasswordRegister";
    }

    public NoPasswordRegisterKey(String name) {
        super(name);
    }
}
