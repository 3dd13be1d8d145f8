/*
 * A navigation action kept as one INSTANCE named "checkInQrCode_GenerateNewCode"; equality depends
 * on the type alone.
 */
package app.navigation;

public final class GenerateNewCode extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof GenerateNewCode)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The constant hash is consistent with equals, which treats every GenerateNewCode object
        // as equal.
        return 1554341053;
    }


    @Override
    public java.lang.String toString() {
        return "GenerateNewCode";
    }

    public static final GenerateNewCode INSTANCE;

    public GenerateNewCode(String name) {
        super(name);
    }

    static {
        GenerateNewCode instance = new GenerateNewCode("checkInQrCode_GenerateNewCode");
        INSTANCE = instance;
    }
}
