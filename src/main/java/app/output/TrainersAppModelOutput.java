/*
 * Immutable pairing of a TrainersAppOutput with a command Observable, compared, hashed and printed
 * by both fields.
 */
package app.output;

import io.reactivex.Observable;

public final class TrainersAppModelOutput {
    public final TrainersAppOutput output;
    public final Observable commandS;

    /**
     * Neither argument is null-checked, so a null field throws NullPointerException from equals or
     * hashCode.
     */
    public TrainersAppModelOutput(TrainersAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true and null gives false. Otherwise other must be this class
        // with both fields equal.
        if (this != other) {
            if (other instanceof TrainersAppModelOutput) {
                TrainersAppModelOutput that = (TrainersAppModelOutput)other;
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
        // Output hash 5 and commandS hash 5 give 160.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "TrainersAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
