/*
 * Immutable wrapper around a single Observable, isBusyS. Its equality, hash and text form all
 * delegate to that one Observable.
 */
package app.output;

import io.reactivex.Observable;

public final class FacilityBookingAppOutput {
    public final Observable isBusyS;

    /**
     * Positional accessor for the sole field, matching the constructor's only argument.
     */
    public final Observable component1() {
        return this.isBusyS;
    }

    /**
     * The Observable must be non-null, since equals and hashCode call methods on it.
     */
    public FacilityBookingAppOutput(Observable isBusyS) {
        this.isBusyS = isBusyS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FacilityBookingAppOutput) {
                FacilityBookingAppOutput that = (FacilityBookingAppOutput)other;
                if (this.isBusyS.equals(that.isBusyS)) {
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
        return this.isBusyS.hashCode();
    }

    @Override
    public final String toString() {
        return "FacilityBookingAppOutput(isBusyS=" + this.isBusyS + ")";
    }
}
