/*
 * A navigation action kept as one INSTANCE named "classes_CancelPtBooking"; equality and hashing
 * ignore the name.
 */
package app.navigation;

public final class ClassesCancelPtBooking extends NavigationAction {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ClassesCancelPtBooking)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -76666000;
    }


    @Override
    public java.lang.String toString() {
        return "ClassesCancelPtBooking";
    }

    public static final ClassesCancelPtBooking INSTANCE;

    /**
     * Whatever name a caller passes here, the new object still equals INSTANCE, because equals
     * compares only the class.
     */
    public ClassesCancelPtBooking(String name) {
        super(name);
    }

    static {
        ClassesCancelPtBooking instance = new ClassesCancelPtBooking("classes_CancelPtBooking");
        INSTANCE = instance;
    }
}
