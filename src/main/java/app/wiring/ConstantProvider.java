/*
 * Returns a shared object or constant picked by the index given at construction, without needing a
 * context. Most cases hand back a static instance or field. Case 13 builds a new
 * AlertCommandHandler each time, and case 9 asks for the system time zone anew. Any index outside
 * 0 to 14 falls through to the open-app-settings action.
 */
package app.wiring;

import com.talsatro.nortevan.NorteVanApplication;
import com.talsatro.nortevan.api.MapRequestTimestampsCache;

import java.time.ZoneId;

import app.navigation.ActionHandlers;
import app.navigation.LocationMapOpener;
import app.navigation.NavigationActions;
import app.navigation.NavigationHub;
import app.navigation.SettingsIntentAction;
import app.navigation.SingletonHolder;
import app.navigation.StringResolver;
import app.navigation.AlertCommandHandler;
import integrations.AuthUrlOpener;
import nortevan.tasks.TaskDefaults;
import shared.SharedDefaults;

import functions.Provider2;

public final class ConstantProvider implements Provider2 {
    /**
     * Fixed at construction, and it selects which value invoke returns.
     */
    public final int index;

    public ConstantProvider(int i) {
        this.index = i;
    }

    @Override // functions.Provider2
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                int zeroValue = NorteVanApplication.zeroValue;
                return ActionHandlers.emailSender;
            }
            case 1: {
                int zeroValue = NorteVanApplication.zeroValue;
                return AuthUrlOpener.INSTANCE;
            }
            case 2: {
                int zeroValue = NorteVanApplication.zeroValue;
                return NavigationHub.INSTANCE;
            }
            case 3: {
                int zeroValue = NorteVanApplication.zeroValue;
                // Cases 3 and 4 read two different static fields of LocationMapOpener, so the two
                // indexes are not interchangeable.
                return LocationMapOpener.logHandler;
            }
            case 4: {
                int zeroValue = NorteVanApplication.zeroValue;
                return LocationMapOpener.mapOpener;
            }
            case 5: {
                int zeroValue = NorteVanApplication.zeroValue;
                return SharedDefaults.INSTANCE;
            }
            case 6: {
                int zeroValue = NorteVanApplication.zeroValue;
                return SingletonHolder.INSTANCE;
            }
            case 7: {
                int zeroValue = NorteVanApplication.zeroValue;
                return NavigationActions.INSTANCE;
            }
            case 8: {
                int zeroValue = NorteVanApplication.zeroValue;
                // Pairs with the default branch, so index 8 yields the exact-alarm request action
                // and every unmatched index yields the open-app-settings action.
                return SettingsIntentAction.REQUEST_EXACT_ALARM;
            }
            case 9: {
                int zeroValue = NorteVanApplication.zeroValue;
                // Evaluated per call, so a change to the device's default time zone shows up in
                // the next result.
                return ZoneId.systemDefault();
            }
            case 10: {
                int zeroValue = NorteVanApplication.zeroValue;
                return StringResolver.primary;
            }
            case 11: {
                int zeroValue = NorteVanApplication.zeroValue;
                return StringResolver.secondary;
            }
            case 12: {
                int zeroValue = NorteVanApplication.zeroValue;
                return MapRequestTimestampsCache.INSTANCE;
            }
            case 13: {
                int zeroValue = NorteVanApplication.zeroValue;
                // This is the only branch here that calls a constructor, so no two calls share an
                // instance through it.
                return new AlertCommandHandler();
            }
            case 14: {
                int zeroValue = NorteVanApplication.zeroValue;
                return TaskDefaults.INSTANCE;
            }
            default: {
                int zeroValue = NorteVanApplication.zeroValue;
                return SettingsIntentAction.OPEN_APP_SETTINGS;
            }
        }
    }
}
