/*
 * Immutable pair of an ItemMapper and a command Observable. Equality covers both fields, and the
 * componentN accessors return them in declaration order.
 */
package app.output;

import io.reactivex.Observable;

public final class BookedPtAppModelOutput {
    public final ItemMapper output;
    public final Observable commandS;

    /**
     * First of the two positional accessors, matching the constructor's argument order.
     */
    public final ItemMapper component1() {
        return this.output;
    }

    public final Observable component2() {
        return this.commandS;
    }

    /**
     * Fields are stored as given, with no null checks. A null output or commandS makes equals and
     * hashCode throw NullPointerException.
     */
    public BookedPtAppModelOutput(ItemMapper output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BookedPtAppModelOutput) {
                BookedPtAppModelOutput that = (BookedPtAppModelOutput)other;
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
        // Output hash 10 and commandS hash 4 give 10 * 31 + 4 = 314.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "BookedPtAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
