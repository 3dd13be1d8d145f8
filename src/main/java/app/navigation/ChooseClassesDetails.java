/*
 * A navigation action with one INSTANCE named "home_ChooseClassesDetails"; equals and hashCode
 * ignore that name.
 */
package app.navigation;

public final class ChooseClassesDetails extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ChooseClassesDetails)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -342544370;
    }


    @Override
    public java.lang.String toString() {
        return "ChooseClassesDetails";
    }

    public static final ChooseClassesDetails INSTANCE;

    /**
     * The constructor is public, so more objects can be made, but each one still equals INSTANCE
     * because equals checks only the type.
     */
    public ChooseClassesDetails(String name) {
        super(name);
    }

    static {
        ChooseClassesDetails instance = new ChooseClassesDetails("home_ChooseClassesDetails");
        INSTANCE = instance;
    }
}
