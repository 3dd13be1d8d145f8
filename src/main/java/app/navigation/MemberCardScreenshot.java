/*
 * Navigation action named "memberCard_Screenshot" with an empty parameter map, published as a
 * shared static instance.
 */
package app.navigation;

public final class MemberCardScreenshot extends NavigationAction {
    public static final MemberCardScreenshot instance = new MemberCardScreenshot("memberCard_Screenshot");

    public MemberCardScreenshot(String name) {
        super(name);
    }

    /**
     * Equality checks the type and nothing else, so the name never affects comparison and hashCode
     * stays a constant.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MemberCardScreenshot)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1759244459;
    }

    @Override
    public final String toString() {
        return "MemberCardScreenshot";
    }
}
