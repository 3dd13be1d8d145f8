/*
 * Immutable pair of a ContractsAppOutput and an Observable named appCommandS. Value equality,
 * hashing and the text form all use both fields.
 */
package app.output;

import io.reactivex.Observable;

public final class CompanyAvailableAppModelOutput {
    public final ContractsAppOutput output;
    public final Observable appCommandS;

    /**
     * Neither argument is null-checked. Because equals and hashCode call methods on both, a null
     * shows up as NullPointerException.
     */
    public CompanyAvailableAppModelOutput(ContractsAppOutput output, Observable appCommandS) {
        this.output = output;
        this.appCommandS = appCommandS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CompanyAvailableAppModelOutput) {
                CompanyAvailableAppModelOutput that = (CompanyAvailableAppModelOutput)other;
                if (this.output.equals(that.output) && this.appCommandS.equals(that.appCommandS)) {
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
        // For output hash 6 and appCommandS hash 1, this yields 187.
        result = result * 31 + this.appCommandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The label uses the field name appCommandS rather than commandS.
        return "CompanyAvailableAppModelOutput(output=" + this.output + ", appCommandS=" + this.appCommandS + ")";
    }
}
