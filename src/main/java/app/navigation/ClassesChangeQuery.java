/*
 * A navigation action with one INSTANCE named "classes_ChangeQuery"; equals and hashCode depend on
 * the type alone.
 */
package app.navigation;

public final class ClassesChangeQuery extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        // A different reference that is still a ClassesChangeQuery falls through to true, so the
        // name is never compared.
        if (this != other) {
            if (!(other instanceof ClassesChangeQuery)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -352927603;
    }


    @Override
    public java.lang.String toString() {
        return "ClassesChangeQuery";
    }

    public static final ClassesChangeQuery INSTANCE;

    public ClassesChangeQuery(String name) {
        super(name);
    }

    static {
        ClassesChangeQuery instance = new ClassesChangeQuery("classes_ChangeQuery");
        INSTANCE = instance;
    }
}
