/*
 * Holds process-wide static state: a replaceable Navigator and StringResolver, one shared
 * instance, and a PublishRelay that passes each event only to subscribers present at that time.
 */
package app.navigation;

import com.jakewharton.rxrelay2.PublishRelay;

import ha.Navigator;

public final class NavigationHub implements ViewModelNavigator {
   public static Navigator navigator;
   public static StringResolver screen;
   public static final NavigationHub INSTANCE = new NavigationHub();
   public static final PublishRelay events = PublishRelay.create();
}
