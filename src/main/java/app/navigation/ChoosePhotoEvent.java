/*
 * Defines a navigation action whose shared instance is named clubDetailsUi_ChoosePhoto. All
 * instances compare equal under one constant hash code, and toString prints the bare label.
 */
package app.navigation;

public final class ChoosePhotoEvent extends NavigationAction {
    public static final ChoosePhotoEvent CHOOSE_PHOTO = new ChoosePhotoEvent("clubDetailsUi_ChoosePhoto");

    public ChoosePhotoEvent(String name) {
        super(name);
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChoosePhotoEvent);
    }

    public int hashCode() {
        return -2109213408;
    }

    public String toString() {
        return "ChoosePhoto";
    }
}
