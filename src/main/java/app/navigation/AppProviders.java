package app.navigation;

/**
 * The app's service locator (app.wiring.AppProviders) with the members this package's Java
 * callers read as statics.
 */
public final class AppProviders {

    private AppProviders() {
    }

    /** Fails fast when the application has not set the locator up yet. */
    public static void ensureInitialized() {
        app.wiring.AppProviders.INSTANCE.ensureInitialized();
    }
}
