/*
 * Produces a screen-level object from the target passed at construction, with the index deciding
 * how the target is read. Index 0 returns the target unchanged as the database, and index 1 wraps
 * a ProfileActivity in a ProfileView. Every other index wraps the target in a
 * TorraVioSettingsView.
 */
package app.wiring;

import com.talsatro.nortevan.NorteVanApplication;
import com.talsatro.nortevan.db.encrypted.NewNorteVanDb;
import com.talsatro.nortevan.profile.ProfileActivity;
import com.talsatro.nortevan.profile.settings.reminders.TorraVioSettingsActivity;

import app.torravio.TorraVioSettingsView;
import app.notifications.settings.ProfileView;

import functions.Provider2;

public final class ScreenProvider implements Provider2 {
    public final int index;
    public final Object target;

    public ScreenProvider(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override // functions.Provider2
    public final Object invoke() {
        int i = this.index;
        Object obj = this.target;
        switch (i) {
            case 0: {
                // The cast runs at invoke time, not in the constructor, so a mismatched target
                // fails with ClassCastException only when the value is first requested.
                NewNorteVanDb it = (NewNorteVanDb) obj;
                int zeroValue = NorteVanApplication.zeroValue;
                return it;
            }
            case 1: {
                ProfileActivity view = (ProfileActivity) obj;
                int defaultFlag = ProfileActivity.DEFAULT_FLAG;
                return new ProfileView(view);
            }
            // Every index other than 0 and 1 expects a TorraVioSettingsActivity.
            default: {
                TorraVioSettingsActivity view = (TorraVioSettingsActivity) obj;
                int defaultIndex = TorraVioSettingsActivity.defaultIndex;
                return new TorraVioSettingsView(view);
            }
        }
    }
}
