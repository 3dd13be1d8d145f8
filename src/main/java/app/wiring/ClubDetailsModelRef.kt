package app.wiring

import app.calendar.EventAdapter
import app.clubs.screen.BackClicked
import app.clubs.screen.ChangeClubClicked
import app.clubs.screen.EmailClicked
import app.clubs.screen.Factory
import app.clubs.screen.GalleryClicked
import app.clubs.screen.JoinClubClicked
import app.clubs.screen.LinkClicked
import app.clubs.screen.NavigateClicked
import app.clubs.screen.PhoneClicked
import app.clubs.screen.VideoClicked
import app.clubs.screen.WebsiteClicked
import app.combination.StateCombiner
import app.navigation.cacheSubscribe
import app.navigation.materializeLatest
import app.navigation.takeUntilOther
import app.supply.ConstantSupplier2
import app.values.ValueCombiner
import com.talsatro.nortevan.appmodel.AppEvent
import app.output.AppModelOutput
import dh.a0_2
import dh.f0_2
import io.reactivex.Observable
import settings.SettingsEventMapper

fun clubDetailsModel(output: AppModelOutput, events: Observable<AppEvent>) = output.clubsOutput.run {
    val featureSettingsS = output.settingsOutput.featureSettingsS
    val isBusyS = output.isBusyS
    // All three feature streams are derived from the same feature settings with different mappers.
    val clubFeatureS = f0_2(featureSettingsS, EventAdapter(SettingsEventMapper(23), 10), 3)
    val firstFeatureS = f0_2(featureSettingsS, EventAdapter(Factory(0), 21), 3)
    val secondFeatureS = f0_2(featureSettingsS, EventAdapter(Factory(5), 22), 3)
    val clubS = f0_2(selectedClubDetailsS, EventAdapter(Factory(6), 23), 3)
    // The clubs state takes the club list, the selected club details and the second feature.
    val clubsStateS = Observable.k(clubsS, f0_2(selectedClubDetailsS, EventAdapter(Factory(7), 24), 3), secondFeatureS, ConstantSupplier2(20))
    // Change-club clicks are tied to the selected club details, so the resulting command carries
    // the club shown at click time.
    val changeClubS = a0_2(
        materializeLatest(takeUntilOther(events.F(ChangeClubClicked::class.java), selectedClubDetailsS)),
        EventAdapter(SettingsEventMapper(28), 19),
        0)
    val changeClubCommands = f0_2(changeClubS, EventAdapter(Factory(8), 25), 3)
    // clubS appears twice: once directly and once paired with the device location.
    val state = Observable.g(
        clubS,
        output.accountS,
        isBusyS,
        clubFeatureS,
        firstFeatureS,
        clubsStateS,
        Observable.l(clubS, output.locationOutput.locationS, StateCombiner(20)),
        ValueCombiner(20))
    val phoneCommands = f0_2(events.F(PhoneClicked::class.java), EventAdapter(Factory(9), 26), 3)
    val emailCommands = f0_2(events.F(EmailClicked::class.java), EventAdapter(Factory(10), 27), 3)
    val websiteCommands = f0_2(events.F(WebsiteClicked::class.java), EventAdapter(Factory(11), 9), 3)
    // Link clicks are mapped twice, once before and once after being turned into commands.
    val linkCommands = f0_2(
        events.F(LinkClicked::class.java).r(EventAdapter(SettingsEventMapper(24), 11)),
        EventAdapter(SettingsEventMapper(25), 12),
        3)
    val navigateCommands = f0_2(events.F(NavigateClicked::class.java), EventAdapter(SettingsEventMapper(26), 13), 3)
    val videoCommands = f0_2(events.F(VideoClicked::class.java), EventAdapter(SettingsEventMapper(27), 14), 3)
    val galleryCommands = f0_2(events.F(GalleryClicked::class.java), EventAdapter(SettingsEventMapper(29), 15), 3)
    val backCommands = f0_2(events.F(BackClicked::class.java), EventAdapter(Factory(1), 16), 3)
    // A join click is tied to the selected club details and mapped, then mapped again after
    // materializeLatest.
    val joinClubS = f0_2(
        materializeLatest(f0_2(takeUntilOther(events.F(JoinClubClicked::class.java), selectedClubDetailsS), EventAdapter(Factory(2), 17), 3)),
        EventAdapter(Factory(3), 18),
        3)
    // The join stream is cached on its own before the merged command stream is cached.
    val commands = Observable.D(
        changeClubCommands,
        emailCommands,
        websiteCommands,
        phoneCommands,
        navigateCommands,
        backCommands,
        f0_2(joinClubS, EventAdapter(Factory(4), 20), 3).cacheSubscribe(),
        videoCommands,
        linkCommands,
        galleryCommands).cacheSubscribe()
    state to commands
}
