/*
 * Immutable holder tying a CheckInScanQrCodeAppOutput to an Observable of commands. Two holders
 * are equal only when both the output and the Observable are equal.
 */
package app.output;

import io.reactivex.Observable;

public final class CheckInScanQrCodeAppModelOutput {
    public final CheckInScanQrCodeAppOutput output;
    public final Observable commandS;

    /**
     * Both arguments must be non-null, because equals and hashCode dereference them without
     * checks.
     */
    public CheckInScanQrCodeAppModelOutput(CheckInScanQrCodeAppOutput output, Observable commandS) {
        this.output = output;
        this.commandS = commandS;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CheckInScanQrCodeAppModelOutput) {
                CheckInScanQrCodeAppModelOutput that = (CheckInScanQrCodeAppModelOutput)other;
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
        // Computes output hash times 31 plus commandS hash, so hashes of 1 and 1 give 32.
        int result = this.output.hashCode();
        result = result * 31 + this.commandS.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CheckInScanQrCodeAppModelOutput(output=" + this.output + ", commandS=" + this.commandS + ")";
    }
}
