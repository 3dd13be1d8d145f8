/*
 * Immutable pairing of a FamilyExtrasOutput with a command Observable, with value equality,
 * hashing and a text form over both fields.
 */
package app.output;

import io.reactivex.Observable;

public final class FavouriteClassesAppModelOutput {
    public final FamilyExtrasOutput output;
    public final Observable commandS;

    /**
     * Neither argument is null-checked, and equals and hashCode both dereference them later.
     */
    public FavouriteClassesAppModelOutput(FamilyExtrasOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Null and objects of other classes fail this instanceof test and return false.
            if (other instanceof FavouriteClassesAppModelOutput) {
                FavouriteClassesAppModelOutput that = (FavouriteClassesAppModelOutput)other;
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
        // For output hash 2 and commandS hash 1, this yields 63.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "FavouriteClassesAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
