/*
 * Immutable pair of a ClassesParticipantsAppOutput and a command Observable, compared, hashed and
 * printed by both fields.
 */
package app.output;

import io.reactivex.Observable;

public final class FetchClassesParticipantsModelAppOutput {
    public final ClassesParticipantsAppOutput output;
    public final Observable commandS;

    /**
     * Fields are stored as given, and null values make equals and hashCode throw
     * NullPointerException.
     */
    public FetchClassesParticipantsModelAppOutput(ClassesParticipantsAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true and null yields false. Otherwise other must be this
        // class with equal output and equal commandS.
        if (this != other) {
            if (other instanceof FetchClassesParticipantsModelAppOutput) {
                FetchClassesParticipantsModelAppOutput that = (FetchClassesParticipantsModelAppOutput)other;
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
        // Output hash 4 and commandS hash 4 give 128.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "FetchClassesParticipantsModelAppOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
