/*
 * Keeps one process-wide, mutable Activity reference, which stays null until some code assigns it.
 */
package app.navigation;

import android.app.Activity;

public abstract class CurrentActivityHolder {
    public static Activity currentActivity;
}
