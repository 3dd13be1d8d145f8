/*
 * Defines a navigation action whose shared instance is named profile_ShowTerms. Any two instances
 * are equal under one fixed hash code, and toString omits the prefix.
 */
package app.navigation;

public final class ShowTermsEvent extends NavigationAction {
    public static final ShowTermsEvent SHOW_TERMS = new ShowTermsEvent("profile_ShowTerms");

    public ShowTermsEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ShowTermsEvent);
    }

    public int hashCode() {
        return 539273359;
    }

    public String toString() {
        return "ShowTerms";
    }
}
