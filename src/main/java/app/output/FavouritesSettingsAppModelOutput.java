/*
 * Immutable value joining a FavouritesSettingsAppOutput with an Observable of commands. equals,
 * hashCode and toString all use both fields in declaration order.
 */
package app.output;

import io.reactivex.Observable;

public final class FavouritesSettingsAppModelOutput {
    public final FavouritesSettingsAppOutput output;
    public final Observable commandS;

    /**
     * Stores the references unchecked, so both must be non-null for equals and hashCode.
     */
    public FavouritesSettingsAppModelOutput(FavouritesSettingsAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FavouritesSettingsAppModelOutput) {
                FavouritesSettingsAppModelOutput that = (FavouritesSettingsAppModelOutput)other;
                // commandS is compared only once output matches, using each field's own equals.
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
        // Output hash 3 and commandS hash 3 give 96.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "FavouritesSettingsAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
