/*
 * Immutable pairing of a ClubsExtrasOutput with a command Observable, compared and hashed by both
 * fields in declaration order.
 */
package app.output;

import io.reactivex.Observable;

public final class CompaniesAppModelOutput {
    public final ClubsExtrasOutput output;
    public final Observable commandS;

    public CompaniesAppModelOutput(ClubsExtrasOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        // Returns true for the same reference. Null and unrelated types fail instanceof; otherwise
        // both fields must be equal.
        if (this != other) {
            if (other instanceof CompaniesAppModelOutput) {
                CompaniesAppModelOutput that = (CompaniesAppModelOutput)other;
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
        // Output hash 4 and commandS hash 2 give 126; larger products wrap around int silently.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CompaniesAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
