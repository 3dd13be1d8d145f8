/*
 * Immutable holder of one OverlappingSessionsAppOutput. Its equality, hash and text form combine
 * that output with the static z_2.X in place of a per-instance command field.
 */
package app.output;

import dh.z_2;

public final class OverlappingSessionsAppModelOutput {
    public final OverlappingSessionsAppOutput output;

    public final OverlappingSessionsAppOutput getOutput() {
        return this.output;
    }

    /**
     * output must be non-null, because equals and hashCode call methods on it.
     */
    public OverlappingSessionsAppModelOutput(OverlappingSessionsAppOutput output) {
        this.output = output;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof OverlappingSessionsAppModelOutput) {
                OverlappingSessionsAppModelOutput that = (OverlappingSessionsAppModelOutput)other;
                // Both sides of the second test read the same static z_2.X, not a field of this or
                // that.
                if (this.output.equals(that.output) && z_2.X.equals(z_2.X)) {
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
        result = result * 31 + z_2.X.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "OverlappingSessionsAppModelOutput(output=" + this.output + ", commandS=" + z_2.X + ")";
    }
}
