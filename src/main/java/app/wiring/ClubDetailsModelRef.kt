/*
 * Assembles the club-details screen model from the clubs output and returns it as a pair, state
 * first. The state joins the selected club, its trainers with favourites marked, the busy flag,
 * three projections of feature settings, the clubs list and the location. The commands merge one
 * mapped stream per click type on the screen. Change-club and join-club clicks pass through
 * takeUntilOther and materializeLatest together with selectedClubDetailsS before they are mapped;
 * the other clicks are mapped directly.
 */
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
import app.navigation.OptionalValue
import app.navigation.cacheSubscribe
import app.navigation.materializeLatest
import app.navigation.takeUntilOther
import app.supply.ConstantSupplier2
import app.values.ValueCombiner
import app.wiring.readers.g2.*
import app.wiring.readers.g8.isBusyS
import app.wiring.readers.g3.trainerDetails
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.TrainerItem
import app.output.AppModelOutput
import io.reactivex.Observable
import settings.SettingsEventMapper

fun clubDetailsModel(output: AppModelOutput, events: Observable<AppEvent>) = output.clubsOutput.run {
    val featureSettingsS = output.settingsOutput.featureSettingsS
    val isBusyS = output.isBusyS
    // The same feature settings are mapped three times, by different mapper cases, into separate
    // state slots.
    val clubFeatureS = featureSettingsS.map(EventAdapter(SettingsEventMapper(23), 10))
    val firstFeatureS = featureSettingsS.map(EventAdapter(Factory(0), 21))
    val secondFeatureS = featureSettingsS.map(EventAdapter(Factory(5), 22))
    val clubS = selectedClubDetailsS.map(EventAdapter(Factory(6), 23))
    // The clubs-state slot waits until the clubs list, the selected details and the second feature
    // projection have all emitted.
    val clubsStateS = Observable.combineLatest(clubsS, selectedClubDetailsS.map(EventAdapter(Factory(7), 24)), secondFeatureS, ConstantSupplier2(20))
    // After being tied to the selected club details, change-club clicks are kept only where
    // SettingsEventMapper case 28 passes them.
    val changeClubS = (
        materializeLatest(takeUntilOther(events.ofType(ChangeClubClicked::class.java), selectedClubDetailsS))).filter(
        EventAdapter(SettingsEventMapper(28), 19))
    val changeClubCommands = changeClubS.map(EventAdapter(Factory(8), 25))
    // The trainer slot builds one TrainerItem per trainer of the selected club. A trainer is a
    // favourite when its id is in the set from the trainer-details state. An empty OptionalValue
    // or a club without trainers gives an empty list. The casts assume the club arrives as
    // OptionalValue of ClubDetails and the favourites as a Set. State emits only once all eight
    // inputs have emitted.
    val state = Observable.combineLatest(
        clubS,
        Observable.combineLatest(selectedClubDetailsS, output.trainerDetails.state) { club: Any, favourites: Any ->
            ((club as OptionalValue<*>).value as ClubDetails?)?.trainers.orEmpty()
                .map { TrainerItem(it.id, it.displayName, it.photoUrl, it.position, it.id in favourites as Set<*>) }
        },
        isBusyS,
        clubFeatureS,
        firstFeatureS,
        clubsStateS,
        Observable.combineLatest(clubS, output.locationOutput.locationS, StateCombiner(20)),
        ValueCombiner(20))
    val phoneCommands = events.ofType(PhoneClicked::class.java).map(EventAdapter(Factory(9), 26))
    val emailCommands = events.ofType(EmailClicked::class.java).map(EventAdapter(Factory(10), 27))
    val websiteCommands = events.ofType(WebsiteClicked::class.java).map(EventAdapter(Factory(11), 9))
    // Through flatMap, each LinkClicked expands into the Observable returned by
    // SettingsEventMapper case 24. One click can therefore yield zero or several commands, and the
    // cast fails if that case returns anything else.
    val linkCommands = (
        events.ofType(LinkClicked::class.java).flatMap { SettingsEventMapper(24)(it) as Observable<Any> }).map(
        EventAdapter(SettingsEventMapper(25), 12))
    val navigateCommands = events.ofType(NavigateClicked::class.java).map(EventAdapter(SettingsEventMapper(26), 13))
    val videoCommands = events.ofType(VideoClicked::class.java).map(EventAdapter(SettingsEventMapper(27), 14))
    val galleryCommands = events.ofType(GalleryClicked::class.java).map(EventAdapter(SettingsEventMapper(29), 15))
    val backCommands = events.ofType(BackClicked::class.java).map(EventAdapter(Factory(1), 16))
    // Join-club clicks go through three Factory mappings in a row (cases 2, 3 and then 4 below),
    // each working on the previous result.
    val joinClubS = (
        materializeLatest(takeUntilOther(events.ofType(JoinClubClicked::class.java), selectedClubDetailsS).map(EventAdapter(Factory(2), 17)))).map(
        EventAdapter(Factory(3), 18))
    // mergeArray interleaves all ten command streams in arrival order. An error from any one of
    // them ends the merged stream.
    val commands = Observable.mergeArray(
        changeClubCommands,
        emailCommands,
        websiteCommands,
        phoneCommands,
        navigateCommands,
        backCommands,
        joinClubS.map(EventAdapter(Factory(4), 20)).cacheSubscribe(),
        videoCommands,
        linkCommands,
        galleryCommands).cacheSubscribe()
    state to commands
}
