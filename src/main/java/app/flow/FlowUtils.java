/*
 * Holds a route-state check and the assembly of several service fetches into one
 * lifecycle-callbacks object. isExcluded inspects a service's route state and unwraps wrapped
 * states recursively. combineSources starts each source's fetch, gathers the results into one
 * Future, passes that Future through a SettingsRoute, and hands the adapted outcome plus the
 * original source list to a SourceResolver.
 */
package app.flow;

import app.core.ServiceSource;
import app.core.SourceResolver;

import dispatch.Dispatcher;
import dispatch.Scheduler;

import futures.SettingsRoute;

import service.ServiceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import support.ExecutorProvider;
import support.Wrappers;

import async.FutureAdapter;

import mode.RouteMode;

import route.ContractsRouteState;
import route.JsonNullMode;
import route.WrappedRouteState;

import lifecycle.ActivityLifecycleCallbacks;

import routing.EnabledRouteState;

import checks.RouteChecks;

import futures.Future;
import futures.Result;

public abstract class FlowUtils {

    // True when the route state is supported and its mode is not NONE, or when a wrapped state's inner service qualifies.
    public static final boolean isExcluded(ServiceInfo serviceInfo) {
        ContractsRouteState eventsRouteState = serviceInfo.getDetails().getRouteState();
        if (eventsRouteState == null
                || !RouteChecks.isSupported(eventsRouteState)
                || EnabledRouteState.resolve((JsonNullMode) eventsRouteState).equals(RouteMode.NONE)) {
            // Reads the same route state again; only a WrappedRouteState can still make the answer
            // true, through its unwrapped service.
            ContractsRouteState nestedState = serviceInfo.getDetails().getRouteState();
            WrappedRouteState wrappedState;
            if (nestedState instanceof WrappedRouteState) {
                wrappedState = (WrappedRouteState) nestedState;
            } else {
                wrappedState = null;
            }
            if (wrappedState == null ? true : !isExcluded(Wrappers.unwrap(wrappedState))) {
                return false;
            }
        }

        return true;
    }

    public static ActivityLifecycleCallbacks combineSources(List serviceSources, Dispatcher routeEvent, Scheduler bytes) {
        ArrayList batches = new ArrayList<>();

        Iterator iterator = serviceSources.iterator();

        while(iterator.hasNext()) {
            ServiceSource sdiCampaignsSource = (ServiceSource)iterator.next();
            // fetch runs here for each source in list order, before any combining, so an empty
            // list yields a Future over no results.
            batches.add(Result.from(sdiCampaignsSource.fetch()));
        }

        Future config = new Future(new ArrayList(batches), false, ExecutorProvider.get());
        ActivityLifecycleCallbacks settled = FutureAdapter.adapt(new SettingsRoute(config, bytes, 5000L, 1));
        // The resolver receives both the settled callbacks and the original source list, not the
        // copied batches.
        return FutureAdapter.adapt(new SourceResolver(settled, routeEvent, serviceSources, 0));
    }
}
