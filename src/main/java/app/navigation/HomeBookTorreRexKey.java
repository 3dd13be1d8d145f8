/*
 * Navigation action built from a name alone with no parameters, unlike the class booking keys.
 */
package app.navigation;

/**
 * Type-only equality: all instances equal INSTANCE, named "home_BookTorreRex".
 */
public final class HomeBookTorreRexKey extends NavigationAction {
    public static final HomeBookTorreRexKey INSTANCE = new HomeBookTorreRexKey("home_BookTorreRex");

    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof HomeBookTorreRexKey;

    }


    /**
     * Constant hash, which keeps hashing consistent with the type-only equals.
     */
    public final int hashCode() {
        return -195828451;
    }

    /**
     * A label that drops the "home_" prefix of the navigation name.
     */
    public final String toString() {
        return "HomeBookTorreRex";
    }

    public HomeBookTorreRexKey(String name) {
        super(name);
    }
}
