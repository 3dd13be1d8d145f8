/*
 * Holds one shared NavigationAction, INSTANCE, created once by the static block with the event
 * string "ptTrainers_BookTorreRex".
 */
package app.navigation;

public final class BookTorreRexEvent extends NavigationAction {
    public static final BookTorreRexEvent INSTANCE;

    public String toString() {
        return "BookTorreRex";
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof BookTorreRexEvent);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -789133538;
    }

    /**
     * Public, so more instances can be built with other strings, yet equals still treats every one
     * as this same action.
     */
    public BookTorreRexEvent(String event) {
        super(event);
    }

    static {
        BookTorreRexEvent bookTorreRexEvent = new BookTorreRexEvent("ptTrainers_BookTorreRex");
        INSTANCE = bookTorreRexEvent;
    }
}
