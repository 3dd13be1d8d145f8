/*
 * Navigation action named "registration_ShowTerms", used through INSTANCE.
 */
package app.navigation;

public final class RegistrationShowTermsKey extends NavigationAction {
    public static final RegistrationShowTermsKey INSTANCE = new RegistrationShowTermsKey("registration_ShowTerms");

    /**
     * Equality is by type only, so instances built with other names still equal INSTANCE and share
     * its hash.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof RegistrationShowTermsKey;

    }


    public final int hashCode() {
        return 1492893782;
    }

    public final String toString() {
        return "RegistrationShowTerms";
    }

    public RegistrationShowTermsKey(String name) {
        super(name);
    }
}
