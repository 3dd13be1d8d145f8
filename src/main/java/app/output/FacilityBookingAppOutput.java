package app.output;

import cg.c_2;
import pg.g_2;

/**
 * Holds only the busy-state stream. Equality and hash come from it, so it must be non-null.
 */
public final class FacilityBookingAppOutput {
    public final c_2 isBusyS;

    /**
     * Returns the c_2 field widened to g_2.
     */
    public final g_2 component1() {
        return this.isBusyS;
    }

    public FacilityBookingAppOutput(c_2 isBusyS) {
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
