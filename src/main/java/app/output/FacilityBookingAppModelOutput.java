/*
 * Immutable pair of a FacilityBookingAppOutput and a command Observable, with equality, hash and
 * text form over both fields.
 */
package app.output;

import io.reactivex.Observable;

public final class FacilityBookingAppModelOutput {
    public final FacilityBookingAppOutput output;
    public final Observable commandS;

    /**
     * There are no null checks, and equals and hashCode dereference both fields.
     */
    public FacilityBookingAppModelOutput(FacilityBookingAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        // Identical references return true and null gives false. Otherwise other must be this type
        // with output and commandS both equal.
        if (this != other) {
            if (other instanceof FacilityBookingAppModelOutput) {
                FacilityBookingAppModelOutput that = (FacilityBookingAppModelOutput)other;
                if (this.output.equals(that.output) && this.commandS.equals(that.commandS)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Output hash 0 and commandS hash 7 give 7.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "FacilityBookingAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
