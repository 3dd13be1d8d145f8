/*
 * Defines a navigation action whose shared instance is named cancelChangingUnits. Any two
 * instances compare equal, and the hash code is fixed to match. toString gives a capitalised
 * label.
 */
package app.navigation;

public final class CancelChangingUnitsEvent extends NavigationAction {
    public static final CancelChangingUnitsEvent CANCEL_CHANGING_UNITS = new CancelChangingUnitsEvent("cancelChangingUnits");

    public CancelChangingUnitsEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof CancelChangingUnitsEvent);
    }

    public int hashCode() {
        return -1081325459;
    }

    public String toString() {
        return "CancelChangingUnits";
    }
}
