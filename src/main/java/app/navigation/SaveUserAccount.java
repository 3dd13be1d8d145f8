/*
 * Navigation action named "editProfile_SaveUserAccount", shared as INSTANCE. Any two
 * SaveUserAccount objects are equal and share one hash code; toString returns the class name.
 */
package app.navigation;

public final class SaveUserAccount extends NavigationAction {
    public static final SaveUserAccount INSTANCE = new SaveUserAccount("editProfile_SaveUserAccount");
    public SaveUserAccount(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof SaveUserAccount;
    }

    @Override
    public int hashCode() {
        return -1323471254;
    }

    @Override
    public String toString() {
        return "SaveUserAccount";
    }
}
