/*
 * Immutable carrier of a ClubsAppOutput and an Observable of commands. Equality and hashing are
 * field-wise, so equal pairs collapse into one entry in hash-based collections.
 */
package app.output;

import io.reactivex.Observable;

public final class ClubsAppModelOutput {
    public final ClubsAppOutput output;
    public final Observable commandS;

    /**
     * There are no null checks here, so a null field later throws NullPointerException from equals
     * or hashCode.
     */
    public ClubsAppModelOutput(ClubsAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ClubsAppModelOutput) {
                ClubsAppModelOutput that = (ClubsAppModelOutput)other;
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
        int result = this.output.hashCode();
        // Multiplying by 31 before adding keeps swapped hashes apart: (1, 2) gives 33 and (2, 1)
        // gives 63.
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "ClubsAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
