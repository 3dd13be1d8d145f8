/*
 * Immutable wrapper around one Observable, sendRefreshUserDataResultsS. equals, hashCode and
 * toString all delegate to that Observable.
 */
package app.output;

import io.reactivex.Observable;

public final class RefreshUserDataAppOutput {
    public final Observable sendRefreshUserDataResultsS;

    /**
     * Positional accessor for the only field.
     */
    public final Observable component1() {
        return this.sendRefreshUserDataResultsS;
    }

    /**
     * The Observable is stored unchecked, so null makes equals and hashCode throw
     * NullPointerException.
     */
    public RefreshUserDataAppOutput(Observable sendRefreshUserDataResultsS) {
        this.sendRefreshUserDataResultsS = sendRefreshUserDataResultsS;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity returns true, and null or another class returns false. Otherwise the wrapped
        // Observables decide through their own equals.
        if (this != other) {
            if (other instanceof RefreshUserDataAppOutput) {
                RefreshUserDataAppOutput that = (RefreshUserDataAppOutput)other;
                if (this.sendRefreshUserDataResultsS.equals(that.sendRefreshUserDataResultsS)) {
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
        return this.sendRefreshUserDataResultsS.hashCode();
    }

    @Override
    public final String toString() {
        return "RefreshUserDataAppOutput(sendRefreshUserDataResultsS=" + this.sendRefreshUserDataResultsS + ")";
    }
}
