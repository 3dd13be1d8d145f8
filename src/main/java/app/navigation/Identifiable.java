package app.navigation;

public interface Identifiable {
    /**
     * Primitive long, so an id is always present and never null.
     */
    long getId();
}
