/*
 * A navigation action whose INSTANCE, named "ptTrainers_RefreshTrainings", is created at the
 * field's declaration.
 */
package app.navigation;

public final class RefreshPersonalTrainings extends NavigationAction {

    /**
     * Set as the class loads, so INSTANCE is ready on first access; equality ignores this name.
     */
    public static final RefreshPersonalTrainings INSTANCE = new RefreshPersonalTrainings("ptTrainers_RefreshTrainings");


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RefreshPersonalTrainings)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -841845703;
    }

    @Override
    public java.lang.String toString() {
        return "RefreshPersonalTrainings";
    }

    public RefreshPersonalTrainings(String name) {
        super(name);
    }
}
