/*
 * Navigation action named "classesDetailsScreen_ChangeIsFavourite", exposed as INSTANCE. Because
 * equals checks only the type and hashCode is constant, it works as a fixed key in sets and maps
 * regardless of the name held.
 */
package app.navigation;

public final class ClassesDetailsChangeIsFavourite extends NavigationAction {
    public static final ClassesDetailsChangeIsFavourite INSTANCE = new ClassesDetailsChangeIsFavourite("classesDetailsScreen_ChangeIsFavourite");
    public ClassesDetailsChangeIsFavourite(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ClassesDetailsChangeIsFavourite;
    }

    @Override
    public int hashCode() {
        return 1236516664;
    }

    @Override
    public String toString() {
        return "ClassesDetailsChangeIsFavourite";
    }
}
