/*
 * Navigation action named "checkInQrCode_Screenshot" with no parameters, kept as one shared static
 * instance.
 */
package app.navigation;

public final class CheckInScreenshot extends NavigationAction {
    public static final CheckInScreenshot instance = new CheckInScreenshot("checkInQrCode_Screenshot");

    public CheckInScreenshot(String name) {
        super(name);
    }

    /**
     * All instances compare equal regardless of the name they were built with, matching the fixed
     * hashCode below.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CheckInScreenshot)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1198780568;
    }

    @Override
    public final String toString() {
        return "CheckInScreenshot";
    }
}
