/*
 * Navigation action named "login_RequestOnLineJoin", shared as INSTANCE.
 */
package app.navigation;

public final class RequestOnLineJoinKey extends NavigationAction {
    public static final RequestOnLineJoinKey INSTANCE = new RequestOnLineJoinKey("login_RequestOnLineJoin");

    /**
     * Type-only equality; the constructor's name argument affects neither equals nor the constant
     * hashCode.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof RequestOnLineJoinKey;

    }


    public final int hashCode() {
        return -1564200655;
    }

    public final String toString() {
        return "RequestOnLineJoin";
    }

    public RequestOnLineJoinKey(String name) {
        super(name);
    }
}
