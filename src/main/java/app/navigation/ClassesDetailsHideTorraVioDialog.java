/*
 * Navigation action named "classesDetailsScreen_HideTorraVioDialog", shared as INSTANCE. Two
 * instances are equal even with different names, since equals tests only the class; toString
 * returns the class name rather than that string.
 */
package app.navigation;

public final class ClassesDetailsHideTorraVioDialog extends NavigationAction {
    public static final ClassesDetailsHideTorraVioDialog INSTANCE = new ClassesDetailsHideTorraVioDialog("classesDetailsScreen_HideTorraVioDialog");
    public ClassesDetailsHideTorraVioDialog(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ClassesDetailsHideTorraVioDialog;
    }

    @Override
    public int hashCode() {
        return 1515709177;
    }

    @Override
    public String toString() {
        return "ClassesDetailsHideTorraVioDialog";
    }
}
