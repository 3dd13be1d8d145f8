/*
 * Immutable value joining a PtAppOutput with an Observable of commands. It has positional
 * accessors, and equality, hashing and the text form cover both fields.
 */
package app.output;

import io.reactivex.Observable;

public final class PtAppModelOutput {
    public final PtAppOutput output;
    public final Observable commandS;

    public final PtAppOutput component1() {
        return this.output;
    }

    /**
     * Second positional accessor, matching the constructor's second parameter.
     */
    public final Observable component2() {
        return this.commandS;
    }

    /**
     * Both references must be non-null, because equals and hashCode dereference them.
     */
    public PtAppModelOutput(PtAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PtAppModelOutput) {
                PtAppModelOutput that = (PtAppModelOutput)other;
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
        // Output hash 1 and commandS hash 9 give 40.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "PtAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
