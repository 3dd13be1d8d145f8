/*
 * A navigation action with one INSTANCE named "checkInQrCode_GenerateNewCodeForFamilyMember";
 * every instance compares equal.
 */
package app.navigation;

public final class GenerateNewCodeForFamilyMember extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof GenerateNewCodeForFamilyMember)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -2043388918;
    }


    @Override
    public java.lang.String toString() {
        return "GenerateNewCodeForFamilyMember";
    }

    public static final GenerateNewCodeForFamilyMember INSTANCE;

    public GenerateNewCodeForFamilyMember(String name) {
        super(name);
    }

    static {
        // Runs once during class initialization, which assigns the final INSTANCE before any
        // caller can observe it.
        GenerateNewCodeForFamilyMember instance = new GenerateNewCodeForFamilyMember("checkInQrCode_GenerateNewCodeForFamilyMember");
        INSTANCE = instance;
    }
}
