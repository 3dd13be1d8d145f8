/*
 * Immutable holder joining a FamilyMembersAppOutput with an Observable of commands. Two holders
 * are equal only when both fields are.
 */
package app.output;

import io.reactivex.Observable;

public final class FamilyMembersAppModelOutput {
    public final FamilyMembersAppOutput output;
    public final Observable commandS;

    /**
     * References are kept without checks, so null fields throw NullPointerException in equals or
     * hashCode.
     */
    public FamilyMembersAppModelOutput(FamilyMembersAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FamilyMembersAppModelOutput) {
                FamilyMembersAppModelOutput that = (FamilyMembersAppModelOutput)other;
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
        // Output hash 1 and commandS hash 3 give 34; the int product wraps on overflow without
        // error.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "FamilyMembersAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
