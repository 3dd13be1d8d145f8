/*
 * A navigation action with one INSTANCE named "registration_Register", created at the field's
 * declaration.
 */
package app.navigation;

public final class RegistrationRegister extends NavigationAction {

    public static final RegistrationRegister INSTANCE = new RegistrationRegister("registration_Register");


    @Override
    public boolean equals(Object other) {
        // A different reference still gives true when it is a RegistrationRegister; null and other
        // types give false.
        if (this != other) {
            if (!(other instanceof RegistrationRegister)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 528062807;
    }


    @Override
    public java.lang.String toString() {
        return "RegistrationRegister";
    }

    public RegistrationRegister(String name) {
        super(name);
    }
}
