/*
 * Supplies application-scoped objects on demand, picking what to return from the index fixed at
 * construction. Each invoke runs the switch again, so cases that call a constructor return a fresh
 * object per call, while case 12 hands back the application itself. Indexes 0 to 14 each produce a
 * value. Any other index takes the default branch, which deletes a database as a side effect
 * instead of building anything.
 */
package app.wiring;

import com.talsatro.nortevan.NorteVanApplication;
import com.talsatro.nortevan.api.UserAgentHeaderKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import actions.IndexedAction;
import app.navigation.ApplicationHolder;
import app.navigation.ContextLazyHolder;
import app.navigation.InstallTimeTracker;
import app.navigation.NotificationHost;
import app.navigation.ScreenHolder;
import app.tracking.FunctionDispatcher;
import callbacks.IndexedCallback;
import support.ApplicationServices;

import functions.Provider2;

public final class AppProvider implements Provider2 {
    /**
     * Chosen by the creator and never changed, and it alone decides which branch invoke takes.
     */
    public final int index;
    public final NorteVanApplication application;

    public AppProvider(NorteVanApplication norteVanApplication, int i) {
        this.index = i;
        this.application = norteVanApplication;
    }

    @Override // functions.Provider2
    public final Object invoke() {
        int i = this.index;
        NorteVanApplication norteVanApplication = this.application;
        switch (i) {
            case 0: {
                int zeroValue = NorteVanApplication.zeroValue;
                return new ContextLazyHolder(norteVanApplication);
            }
            case 1: {
                int zeroValue = NorteVanApplication.zeroValue;
                // Uses the application context, so the returned Glide request manager is tied to
                // the application's lifetime rather than to any activity.
                return com.bumptech.glide.Glide.with(norteVanApplication.getApplicationContext());
            }
            case 2: {
                int zeroValue = NorteVanApplication.zeroValue;
                return FirebaseAnalytics.getInstance(norteVanApplication);
            }
            case 3: {
                int zeroValue = NorteVanApplication.zeroValue;
                // Cases 3 and 8 build the same handler type and differ only in the integer
                // argument, which is 2 here and 1 there.
                return new SystemActionHandler(norteVanApplication, 2);
            }
            case 4: {
                int zeroValue = NorteVanApplication.zeroValue;
                return new ApplicationServices(norteVanApplication);
            }
            case 5: {
                int zeroValue = NorteVanApplication.zeroValue;
                // Returns the first locale of the current configuration, the user's top-ranked
                // language. It is read on each call, so a later locale change is picked up by the
                // next invoke.
                return norteVanApplication.getResources().getConfiguration().getLocales().get(0);
            }
            case 6: {
                int zeroValue = NorteVanApplication.zeroValue;
                Object instance = ScreenHolder.INSTANCE;
                return new IndexedCallback(2, norteVanApplication);
            }
            case 7: {
                int zeroValue = NorteVanApplication.zeroValue;
                Object instance = ScreenHolder.INSTANCE;
                return new FunctionDispatcher(13, norteVanApplication);
            }
            case 8: {
                int zeroValue = NorteVanApplication.zeroValue;
                return new SystemActionHandler(norteVanApplication, 1);
            }
            case 9: {
                int zeroValue = NorteVanApplication.zeroValue;
                return new InstallTimeTracker(norteVanApplication);
            }
            case 10: {
                int zeroValue = NorteVanApplication.zeroValue;
                return UserAgentHeaderKt.getUserAgentHeader(norteVanApplication);
            }
            case 11: {
                int zeroValue = NorteVanApplication.zeroValue;
                return new ApplicationHolder(norteVanApplication);
            }
            case 12: {
                int zeroValue = NorteVanApplication.zeroValue;
                return norteVanApplication;
            }
            case 13: {
                int zeroValue = NorteVanApplication.zeroValue;
                return new NotificationHost(norteVanApplication);
            }
            case 14: {
                int zeroValue = NorteVanApplication.zeroValue;
                return new IndexedAction(4, norteVanApplication);
            }
            default: {
                int zeroValue = NorteVanApplication.zeroValue;
                // Reached by any index outside 0 to 14, including negatives. deleteDatabase
                // removes the named database and returns false if none exists, and that result is
                // discarded in favour of Unit.
                norteVanApplication.deleteDatabase("perfect-gym-db");
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
