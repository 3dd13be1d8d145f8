/*
 * Navigation action named "clubs_ChooseFilter" and exposed as INSTANCE. All ChooseFilter objects
 * compare equal and share one hash, whatever name they carry.
 */
package app.navigation;

public final class ChooseFilter extends NavigationAction {
    public static final ChooseFilter INSTANCE = new ChooseFilter("clubs_ChooseFilter");
    public ChooseFilter(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ChooseFilter;
    }

    @Override
    public int hashCode() {
        return -1246563766;
    }

    @Override
    public String toString() {
        return "ChooseFilter";
    }
}
