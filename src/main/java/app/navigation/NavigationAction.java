/*
 * Base for navigation actions: a name plus a parameter map, empty unless the two-argument
 * constructor supplies one.
 */
package app.navigation;

import java.util.Map;

public abstract class NavigationAction {
    public final String name;
    public final Map params;

    public NavigationAction(String name) {
        this.name = name;
        this.params = kotlin.collections.MapsKt.emptyMap();
    }

    public NavigationAction(String name, Map params) {
        this.name = name;
        this.params = params;
    }
}
