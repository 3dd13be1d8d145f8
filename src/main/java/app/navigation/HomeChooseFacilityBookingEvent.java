/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "home_ChooseFacilityBooking".
 */
package app.navigation;

public final class HomeChooseFacilityBookingEvent extends NavigationAction {
    public static final HomeChooseFacilityBookingEvent INSTANCE;

    public String toString() {
        return "HomeChooseFacilityBooking";
    }

    /**
     * Class-only equality: every HomeChooseFacilityBookingEvent equals INSTANCE regardless of its
     * event string, and the constant hashCode matches.
     */
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof HomeChooseFacilityBookingEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1241713541;
    }

    public HomeChooseFacilityBookingEvent(String event) {
        super(event);
    }

    static {
        HomeChooseFacilityBookingEvent homeChooseFacilityBookingEvent = new HomeChooseFacilityBookingEvent("home_ChooseFacilityBooking");
        INSTANCE = homeChooseFacilityBookingEvent;
    }
}
