package app.wiring.readers.g2

import app.navigation.OptionalValue
import app.output.AppModelOutput
import app.output.ClubsAppOutput
import app.output.FamilyMembersAppOutput
import com.talsatro.nortevan.data.ClubDetails
import io.reactivex.Observable
import java.time.ZonedDateTime

/*
 * What the clubs, photo and check-in screens read of the app model, under the names they read it
 * by.
 */

@Suppress("UNCHECKED_CAST")
private fun anyS(source: Observable<*>): Observable<Any> = source as Observable<Any>

/** The selected club's photo URLs; empty while no club (or one without photos) is selected. */
val ClubsAppOutput.photos: Observable<Any>
    get() = selectedClubDetailsS.map { details ->
        ((details as OptionalValue<*>).value as ClubDetails?)?.photos.orEmpty()
            .filter { !it.isDeleted }
            .map { it.photoUrl }
    }

/** The URL of the photo chosen to be shown first (OptionalValue, none before a choice). */
val ClubsAppOutput.currentIndex: Observable<Any>
    get() = anyS(selectedPhotoUrlS)

/** The current instant, as the opening-hours screen reads it to drop past holidays. */
val AppModelOutput.locationSummaryS: Observable<Any>
    get() = quarterTimeS.map { (it as ZonedDateTime).toInstant() }

/** The user's family members. */
val FamilyMembersAppOutput.membersS: Observable<Any>
    get() = anyS(familyMembersS)
