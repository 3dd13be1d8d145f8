/*
 * Navigation action named "goalWizard_SelectActivityType", shared as INSTANCE. All instances
 * compare equal regardless of name and hash alike; toString gives the class name.
 */
package app.navigation;

public final class SelectActivityType extends NavigationAction {
    public static final SelectActivityType INSTANCE = new SelectActivityType("goalWizard_SelectActivityType");
    public SelectActivityType(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof SelectActivityType;
    }

    @Override
    public int hashCode() {
        return -1735284832;
    }

    @Override
    public String toString() {
        return "SelectActivityType";
    }
}
