/*
 * Navigation action named "nopassword_Back" and shared as INSTANCE; equality and hash depend on
 * the type alone.
 */
package app.navigation;

public final class NoPasswordBackKey extends NavigationAction {
    public static final NoPasswordBackKey INSTANCE = new NoPasswordBackKey("nopassword_Back");

    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof NoPasswordBackKey;

    }


    public final int hashCode() {
        return -2141184610;
    }

    /**
     * A readable label, distinct from the navigation name.
     */
    public final String toString() {
        return "NoPasswordBack";
    }

    public NoPasswordBackKey(String name) {
        super(name);
    }
}
