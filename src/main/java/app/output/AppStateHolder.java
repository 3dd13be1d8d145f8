package app.output;

import app.wiring.EventHub;

/**
 * Extends EventHub with a getter for the current AppModelOutput.
 */
public interface AppStateHolder extends EventHub {
AppModelOutput getState();

/** What the app model reports to the crash reporter. */
AppUseCases useCases();
}
