/*
 * Holds one shared NavigationAction, INSTANCE, built once in the static block with the event
 * string "home_SendReferralCode".
 */
package app.navigation;

public final class SendReferralCodeEvent extends NavigationAction {
    public static final SendReferralCodeEvent INSTANCE;

    public String toString() {
        return "SendReferralCode";
    }

    /**
     * Compares by class only, so every SendReferralCodeEvent equals INSTANCE regardless of its
     * event string; the constant hashCode matches.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SendReferralCodeEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 95562541;
    }

    public SendReferralCodeEvent(String event) {
        super(event);
    }

    static {
        SendReferralCodeEvent sendReferralCodeEvent = new SendReferralCodeEvent("home_SendReferralCode");
        INSTANCE = sendReferralCodeEvent;
    }
}
