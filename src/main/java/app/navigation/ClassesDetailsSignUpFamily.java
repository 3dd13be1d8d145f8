/*
 * Navigation action named "classesDetailsScreen_SignUpFamily", shared through INSTANCE. equals
 * accepts any object of this class, keeping the constant hashCode consistent with it; toString
 * yields the class name.
 */
package app.navigation;

public final class ClassesDetailsSignUpFamily extends NavigationAction {
    public static final ClassesDetailsSignUpFamily INSTANCE = new ClassesDetailsSignUpFamily("classesDetailsScreen_SignUpFamily");
    public ClassesDetailsSignUpFamily(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ClassesDetailsSignUpFamily;
    }

    @Override
    public int hashCode() {
        return -1214556493;
    }

    @Override
    public String toString() {
        return "ClassesDetailsSignUpFamily";
    }
}
