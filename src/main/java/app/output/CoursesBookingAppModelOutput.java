/*
 * Immutable holder of a CoursesBookingAppOutput plus a command Observable. equals, hashCode and
 * toString all read both fields in declaration order.
 */
package app.output;

import io.reactivex.Observable;

public final class CoursesBookingAppModelOutput {
    public final CoursesBookingAppOutput output;
    public final Observable commandS;

    /**
     * Stores the references unchecked, so both must be non-null for equals and hashCode to work.
     */
    public CoursesBookingAppModelOutput(CoursesBookingAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CoursesBookingAppModelOutput) {
                CoursesBookingAppModelOutput that = (CoursesBookingAppModelOutput)other;
                // Short-circuits: commandS is compared only after output matches.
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
        // With output hash 2 and commandS hash 2, the result is 64.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CoursesBookingAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
