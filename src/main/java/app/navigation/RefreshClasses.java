/*
 * Navigation action named "classes_RefreshClasses" carrying no parameters, exposed as one shared
 * static instance.
 */
package app.navigation;

public final class RefreshClasses extends NavigationAction {
    public static final RefreshClasses instance = new RefreshClasses("classes_RefreshClasses");

    public RefreshClasses(String name) {
        super(name);
    }

    /**
     * Instances are equal by class, not by name, matching the fixed hashCode that every instance
     * returns.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefreshClasses)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1357625370;
    }

    @Override
    public final String toString() {
        return "RefreshClasses";
    }
}
