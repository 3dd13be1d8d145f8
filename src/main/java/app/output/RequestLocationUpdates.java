/*
 * AppOutput subtype carrying one boolean, enabled, with value equality and hashing on that flag
 * alone.
 */
package app.output;

public final class RequestLocationUpdates extends AppOutput {
    
    public final boolean enabled;
public RequestLocationUpdates(boolean enabled){
    this.enabled= enabled;
}

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof RequestLocationUpdates && this.enabled == ((RequestLocationUpdates)other).enabled;
        }
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two states hash apart.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return "RequestLocationUpdates(enabled=" + this.enabled + ")";
    }
}
