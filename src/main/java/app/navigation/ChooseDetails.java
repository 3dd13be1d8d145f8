/*
 * Navigation action named "classes_ChooseDetails", used through INSTANCE; equality looks only at
 * the class and the hash is fixed, so the name never affects comparison.
 */
package app.navigation;

public final class ChooseDetails extends NavigationAction {
    public static final ChooseDetails INSTANCE = new ChooseDetails("classes_ChooseDetails");
    public ChooseDetails(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ChooseDetails;
    }

    @Override
    public int hashCode() {
        return -1871469136;
    }

    @Override
    public String toString() {
        return "ChooseDetails";
    }
}
