/*
 * Value object joining a ChooseClubAppOutput with a command Observable. Equality, hash and text
 * form are built from both fields in order.
 */
package app.output;

import io.reactivex.Observable;

public final class ChooseClubAppModelOutput {
    public final ChooseClubAppOutput output;
    public final Observable commandS;

    public ChooseClubAppModelOutput(ChooseClubAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        // A reference match returns true at once. Otherwise the other object must be a
        // ChooseClubAppModelOutput with equal output and commandS.
        if (this != other) {
            if (other instanceof ChooseClubAppModelOutput) {
                ChooseClubAppModelOutput that = (ChooseClubAppModelOutput)other;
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
        // For output hash 3 and commandS hash 0, the result is 93.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "ChooseClubAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
