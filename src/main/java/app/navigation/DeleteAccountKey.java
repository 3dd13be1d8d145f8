/*
 * Navigation action named "profile_DeleteAccount" and shared as INSTANCE; every instance of the
 * type is equal to every other.
 */
package app.navigation;

public final class DeleteAccountKey extends NavigationAction {
    public static final DeleteAccountKey INSTANCE = new DeleteAccountKey("profile_DeleteAccount");

    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DeleteAccountKey;

    }


    /**
     * Constant, matching the type-only equals.
     */
    public final int hashCode() {
        return 261373831;
    }

    public final String toString() {
        return "DeleteAccount";
    }

    public DeleteAccountKey(String name) {
        super(name);
    }
}
