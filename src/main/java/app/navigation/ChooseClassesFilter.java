/*
 * A navigation action kept as one INSTANCE; unlike the home actions, its name carries the
 * "classes_" prefix.
 */
package app.navigation;

public final class ChooseClassesFilter extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        // Returns false only when the other object is a different reference and not a
        // ChooseClassesFilter, including when it is null.
        if (this != other) {
            if (!(other instanceof ChooseClassesFilter)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -920148948;
    }


    @Override
    public java.lang.String toString() {
        return "ChooseClassesFilter";
    }

    public static final ChooseClassesFilter INSTANCE;

    public ChooseClassesFilter(String name) {
        super(name);
    }

    static {
        ChooseClassesFilter instance = new ChooseClassesFilter("classes_ChooseClassesFilter");
        INSTANCE = instance;
    }
}
