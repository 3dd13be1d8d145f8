/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "login_EmailProvided".
 */
package app.navigation;

public final class EmailProvidedEvent extends NavigationAction {
    public static final EmailProvidedEvent INSTANCE;

    public String toString() {
        return "EmailProvided";
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EmailProvidedEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fixed value returned by every instance, consistent with equals, which ignores the event
        // string and compares only the class.
        return -1259429084;
    }

    public EmailProvidedEvent(String event) {
        super(event);
    }

    static {
        EmailProvidedEvent emailProvidedEvent = new EmailProvidedEvent("login_EmailProvided");
        INSTANCE = emailProvidedEvent;
    }
}
