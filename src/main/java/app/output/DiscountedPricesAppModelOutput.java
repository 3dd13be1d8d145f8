/*
 * Immutable value pairing a DiscountedPricesAppOutput with an Observable of commands. Both are
 * exposed as public fields and through positional component accessors, and equality and hashing
 * cover both.
 */
package app.output;

import io.reactivex.Observable;

public final class DiscountedPricesAppModelOutput {
    public final DiscountedPricesAppOutput output;
    public final Observable commandS;

    /**
     * Positional accessor for the first constructor argument; component2 covers the second.
     */
    public final DiscountedPricesAppOutput component1() {
        return this.output;
    }

    public final Observable component2() {
        return this.commandS;
    }

    /**
     * Arguments are stored as given, so a null in either field makes equals and hashCode throw
     * NullPointerException.
     */
    public DiscountedPricesAppModelOutput(DiscountedPricesAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DiscountedPricesAppModelOutput) {
                DiscountedPricesAppModelOutput that = (DiscountedPricesAppModelOutput)other;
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
        // Output hash 5 and commandS hash 9 give 5 * 31 + 9 = 164.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "DiscountedPricesAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
