/*
 * Immutable pair of a ProductsAppOutput and a command Observable, reachable as public fields or
 * positional component accessors. Equality and hashing cover both.
 */
package app.output;

import io.reactivex.Observable;

public final class ProductsAppModelOutput {
    public final ProductsAppOutput output;
    public final Observable commandS;

    /**
     * First positional accessor; the order follows the constructor's parameters.
     */
    public final ProductsAppOutput component1() {
        return this.output;
    }

    public final Observable component2() {
        return this.commandS;
    }

    /**
     * There are no null checks, so a null output or commandS throws NullPointerException from
     * equals or hashCode.
     */
    public ProductsAppModelOutput(ProductsAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true without comparing any fields.
        if (this != other) {
            if (other instanceof ProductsAppModelOutput) {
                ProductsAppModelOutput that = (ProductsAppModelOutput)other;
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
        // Output hash 7 and commandS hash 0 yield 217.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "ProductsAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
