package app.navigation;

/**
 * Holds no state; INSTANCE is one shared object of it.
 */
public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
