/*
 * Navigation action named "ptTrainerDetails_SelectSlot", shared as INSTANCE. All instances compare
 * equal and hash to the same constant, whatever name they were given.
 */
package app.navigation;

public final class PtSelectSlot extends NavigationAction {
    public static final PtSelectSlot INSTANCE = new PtSelectSlot("ptTrainerDetails_SelectSlot");
    public PtSelectSlot(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof PtSelectSlot;
    }

    @Override
    public int hashCode() {
        return -325067751;
    }

    @Override
    public String toString() {
        return "PtSelectSlot";
    }
}
