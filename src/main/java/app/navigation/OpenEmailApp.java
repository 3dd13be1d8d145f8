/*
 * Navigation action named "membership_emailapp", shared as INSTANCE. All OpenEmailApp objects are
 * equal and hash alike, and toString reports the class name.
 */
package app.navigation;

public final class OpenEmailApp extends NavigationAction {
    public static final OpenEmailApp INSTANCE = new OpenEmailApp("membership_emailapp");
    public OpenEmailApp(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof OpenEmailApp;
    }

    @Override
    public int hashCode() {
        return -992521430;
    }

    @Override
    public String toString() {
        return "OpenEmailApp";
    }
}
