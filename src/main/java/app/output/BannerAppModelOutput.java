/*
 * Immutable value pairing a BannerAppOutput with an RxJava Observable of commands. It is compared,
 * hashed and printed by both fields.
 */
package app.output;

import io.reactivex.Observable;

public final class BannerAppModelOutput {
    public final BannerAppOutput output;
    public final Observable commandS;

    /**
     * Neither argument is checked, so both must be non-null: equals and hashCode call methods on
     * them.
     */
    public BannerAppModelOutput(BannerAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once. Null or another type fails instanceof and
        // yields false.
        if (this != other) {
            if (other instanceof BannerAppModelOutput) {
                BannerAppModelOutput that = (BannerAppModelOutput)other;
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
        // Fields are combined as output hash times 31 plus commandS hash, so hashes 2 and 5 give
        // 67; int overflow wraps silently.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "BannerAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
