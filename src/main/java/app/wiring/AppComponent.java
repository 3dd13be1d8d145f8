/*
 * Holds the application's whole output state and its two event streams behind the AppStateHolder
 * interface. The constructor fills one AppModelOutput with a sub-output per feature, each seeded
 * with the shared EmptyValue placeholder. getState hands out that same instance for the
 * component's lifetime, and useCases derives its result from it on every call. The two subjects
 * are distinct objects, so anything published on one is never delivered to subscribers of the
 * other.
 */
package app.wiring;

import app.output.AppModelAccount;
import app.output.AppModelOutput;
import app.output.AppStateHolder;
import app.output.AuthAppOutput;
import app.output.AppTypeAppOutput;
import app.output.BannerAppOutput;
import app.output.AppModelFlags;
import app.output.BuyProductsAppOutput;
import app.output.ChangePasswordAppOutput;
import app.output.CheckInGenerateQrCodeAppOutput;
import app.output.ClassesAppOutput;
import app.output.ClassesDetailsAppOutput;
import app.output.ClassesParticipantsAppOutput;
import app.output.ClassRemindersAppOutput;
import app.output.ClubsAppOutput;
import app.output.ContractFreezeAppOutput;
import app.output.ContractPaymentsAppOutput;
import app.output.DataAppOutput;
import app.output.FamilyMembersAppOutput;
import app.output.FavouritesSettingsAppOutput;
import app.output.GoalAppOutput2;
import app.output.HomeClubAppOutput;
import app.output.IntegrationsAppOutput;
import app.output.NotificationsAppOutput;
import app.core.NotificationsButtonBinding;
import app.output.OverlappingSessionsAppOutput;
import app.output.PerfectScoreAppOutput;
import app.output.PtAppOutput;
import app.output.ProductsAppOutput;
import app.output.RateClassAppOutput;
import app.output.ReferralsAppOutput;
import app.output.SettingsAppOutput;
import app.output.TrainersAppOutput;
import app.output.InAppUpdateOutput;
import app.output.AccountExtrasOutput;
import app.output.ClubsExtrasOutput;
import app.output.BannerExtrasOutput;
import app.output.CheckInExtrasOutput;
import app.output.CheckInStatusOutput;
import app.output.ContractsAppOutput;
import app.output.DataExtrasOutput;
import app.output.FamilyExtrasOutput;

import defaults.EmptyValue;

public final class AppComponent implements AppStateHolder {
    /**
     * Assigned once in the constructor and never replaced, so every caller of getState shares this
     * object.
     */
    public final AppModelOutput registry;

    /**
     * Returned by getEventBus and kept apart from events below, so the two streams never mix.
     */
    public final eventbus.EventSubject eventBus = new eventbus.EventSubject();
    public final eventbus.EventSubject events = new eventbus.EventSubject();

    @Override // app.wiring.EventHub
    public final eventbus.EventSource getEventBus() {
        return this.eventBus;
    }

    /**
     * There is nothing to release, because the subjects and registry are plain fields that close
     * leaves as they are, so calling it any number of times has no effect.
     */
    @Override // java.lang.AutoCloseable
    public final void close() {
    }

    @Override // app.wiring.EventHub
    public final eventbus.EventSource getEventS() {
        return this.events;
    }

    @Override // app.output.AppStateHolder
    public final AppModelOutput getState() {
        return this.registry;
    }

    @Override // app.output.AppStateHolder
    public final app.output.AppUseCases useCases() {
        // Calls AppUseCases.of with the registry on each invocation rather than keeping a result
        // from an earlier call.
        return app.output.AppUseCases.of(this.registry);
    }

    public AppComponent() {
        EmptyValue empty = EmptyValue.INSTANCE;
        // Arguments are positional, so each run of empty values must match its constructor's
        // parameter count, and adding or removing a field in any output type means editing the
        // matching call here. Every slot gets the same EmptyValue.INSTANCE except the first
        // argument of NotificationsButtonBinding, which is the literal 3. The ten bare empties and
        // the final two fill slots of AppModelOutput itself rather than of a nested output.
        this.registry = new AppModelOutput(new AppModelAccount(empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty), new AccountExtrasOutput(empty, empty, empty, empty, empty), new AuthAppOutput(empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty), new AppTypeAppOutput(empty), new BannerAppOutput(empty), new AppModelFlags(empty, empty), new BannerExtrasOutput(empty, empty), new BuyProductsAppOutput(empty, empty), new ChangePasswordAppOutput(empty, empty), new CheckInGenerateQrCodeAppOutput(empty, empty, empty, empty), new CheckInExtrasOutput(empty, empty), new CheckInStatusOutput(empty, empty), new ClassesAppOutput(empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty), new ClassesDetailsAppOutput(empty), new ClassesParticipantsAppOutput(empty), new ClassRemindersAppOutput(empty, empty), new ClubsAppOutput(empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty), new ClubsExtrasOutput(empty, empty, empty), new ContractsAppOutput(empty, empty), new ContractFreezeAppOutput(empty, empty), new ContractPaymentsAppOutput(empty, empty), new DataAppOutput(empty, empty, empty), new DataExtrasOutput(empty, empty), new FamilyMembersAppOutput(empty), new FamilyExtrasOutput(empty, empty, empty), new FavouritesSettingsAppOutput(empty), new GoalAppOutput2(empty, empty, empty), new HomeClubAppOutput(empty), new IntegrationsAppOutput(empty, empty, empty, empty, empty, empty, empty), new NotificationsAppOutput(empty, empty, empty, empty), new NotificationsButtonBinding(3, empty, empty), new OverlappingSessionsAppOutput(empty), new PerfectScoreAppOutput(empty, empty, empty, empty, empty, empty), new PtAppOutput(empty, empty, empty, empty, empty, empty, empty, empty, empty), new ProductsAppOutput(empty, empty, empty, empty), new RateClassAppOutput(empty, empty), new ReferralsAppOutput(empty, empty, empty), new SettingsAppOutput(empty, empty, empty, empty, empty, empty), new TrainersAppOutput(empty, empty, empty, empty, empty, empty), empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, new InAppUpdateOutput(empty), empty, empty);
    }
}
