/*
 * Applies styled attributes to custom widgets and performs several unrelated two-argument
 * operations, chosen by an integer variant. The private invoke operators let a widget be called
 * with a TypedArray to read its attribute indexes into properties. SwitchFunction casts both
 * arguments to the types its variant expects, so mismatched arguments throw ClassCastException.
 * Variants 0 to 5 style widgets and return Unit. The others combine coroutine contexts, toggle a
 * notification setting, choose a selected club id, or measure the distance to the nearest club.
 */
package app.calendar

import android.content.res.TypedArray
import android.graphics.Color
import app.navigation.OptionalValue
import app.support.ViewUtils
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.MapClubItem
import com.talsatro.nortevan.profile.settings.notifications.Item
import com.talsatro.nortevan.widget.ChargesView
import com.talsatro.nortevan.widget.Frame
import com.talsatro.nortevan.widget.ItemWithHeader
import com.talsatro.nortevan.widget.ProgressView
import com.talsatro.nortevan.widget.SadButton
import com.talsatro.nortevan.widget.Section
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.CoroutineContext
import notifications.settings.ChangeSettingEvent

/**
 * Mean Earth radius in metres, used by variant 11.
 */
private const val EARTH_RADIUS_METERS = 6.371009E06

private operator fun ChargesView.invoke(btsArr: TypedArray) = readChargesViewMode(this, btsArr)

/**
 * Border colour defaults to black and width to 1. Each side defaults to shown, so all four borders
 * appear unless an attribute turns one off.
 */
private operator fun Frame.invoke(btsArr: TypedArray) = with(btsArr) {
    borderColor = getColor(1, Color.BLACK)
    borderWidth = getDimension(5, 1F)
    borderTop = getBoolean(4, true)
    borderBottom = getBoolean(0, true)
    borderLeft = getBoolean(2, true)
    borderRight = getBoolean(3, true)
}

/**
 * A missing header attribute becomes an empty string, not null.
 */
private operator fun ItemWithHeader.invoke(attributesBtsArr: TypedArray) =
    attributesBtsArr.apply { header = ViewUtils.getStringOrNull(this, 0) ?: "" }

private operator fun ProgressView.invoke(btsArr: TypedArray) = ProgressView.applyAttributes(this, btsArr)

/**
 * The label defaults to empty. An icon id of 0 sets no start drawable. The widget must contain a
 * labelView child.
 */
private operator fun SadButton.invoke(btsArr: TypedArray) = with(btsArr) {
    val label = ViewUtils.getStringOrNull(this, 1) ?: ""
    val icon = getResourceId(0, 0)
    val labelView = findViewById<android.widget.TextView>(com.nortevan.perfectgymgo2.babelgroup.R.id.labelView)
    labelView.text = label
    labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
}

/**
 * The name falls back to an empty string, but the description stays null when it is absent.
 */
private operator fun Section.invoke(btsArr: TypedArray) = with(btsArr) {
    name = ViewUtils.getStringOrNull(this, 1) ?: ""
    description = ViewUtils.getStringOrNull(this, 0)
}

/**
 * The variant is fixed at construction, and each instance always runs the same branch.
 */
class SwitchFunction(private val variant: Int) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = when (variant) {
        0 -> {
            (first as ChargesView)(second as TypedArray)
            Unit
        }
        1 -> {
            (first as Frame)(second as TypedArray)
            Unit
        }
        2 -> {
            (first as ItemWithHeader)(second as TypedArray)
            Unit
        }
        3 -> {
            (first as ProgressView)(second as TypedArray)
            Unit
        }
        4 -> {
            (first as SadButton)(second as TypedArray)
            Unit
        }
        5 -> {
            (first as Section)(second as TypedArray)
            Unit
        }
        6 -> {
            // The second argument is only type-checked; the result is the first argument,
            // unchanged.
            second as CoroutineContext.Element
            first as Boolean
        }
        // Variants 7 and 8 are identical. Adding an element replaces any element with the same key
        // in the context.
        7 -> (first as CoroutineContext) + (second as CoroutineContext.Element)
        8 -> (first as CoroutineContext) + (second as CoroutineContext.Element)
        9 -> {
            val event = first as ChangeSettingEvent
            val settings = second as AccountNotificationsSettings
            // Exactly one flag is flipped and all others are copied. For example, an SMS event
            // with SMS notifications on yields settings with them off.
            val updatedSettings = when (event.item) {
                Item.CLUB -> settings.copy(isClubNotificationsActive = !settings.isClubNotificationsActive)
                Item.CLASSES -> settings.copy(isBookingsNotificationsActive = !settings.isBookingsNotificationsActive)
                Item.GOAL -> settings.copy(
                    isClubGamesAndGoalsNotificationsActive = !settings.isClubGamesAndGoalsNotificationsActive
                )
                Item.DEALS -> settings.copy(
                    isDealsAndOffersNotificationsActive = !settings.isDealsAndOffersNotificationsActive
                )
                Item.EMAIL -> settings.copy(isEmailNotificationsActive = !settings.isEmailNotificationsActive)
                Item.SMS -> settings.copy(isSmsNotificationsActive = !settings.isSmsNotificationsActive)
            }
            OptionalValue(updatedSettings)
        }
        // With ids [3, 5]: a selection of 5 stays 5, while a selection of 7 or null becomes 3. An
        // empty list gives an OptionalValue holding null.
        10 -> {
            val items = first as List<MapClubItem>
            val selectedId = (second as OptionalValue<*>).value as Long?
            val ids = items.map { it.id }
            // Keep the selected club if it is still listed, otherwise fall back to the first one
            if (ids.contains(selectedId)) {
                OptionalValue(selectedId)
            } else {
                OptionalValue(ids.firstOrNull())
            }
        }
        11 -> {
            val location = first as OptionalValue<*>
            val clubItems = second as List<MapClubItem>
            val userLocation = location.value as Location?
            var distance: Double? = null
            if (userLocation != null) {
                // Haversine distance in metres from the user to each club
                val nearest = clubItems.map { it.location }
                    .map { clubLocation ->
                        val clubLatLng = LatLng(clubLocation.latitude, clubLocation.longitude)
                        val userLatLng = LatLng(userLocation.latitude, userLocation.longitude)
                        val clubLat = Math.toRadians(clubLatLng.latitude)
                        val clubLng = Math.toRadians(clubLatLng.longitude)
                        val userLat = Math.toRadians(userLatLng.latitude)
                        val lngDelta = clubLng - Math.toRadians(userLatLng.longitude)
                        val sinLat = Math.sin((clubLat - userLat) * 0.5)
                        val sinLng = Math.sin(lngDelta * 0.5)
                        val lngTerm = Math.cos(clubLat) * (sinLng * sinLng)
                        // Haversine: 2R·asin(√(sin²(Δlat/2) +
                        // cos(userLat)·cos(clubLat)·sin²(Δlng/2))). One degree of latitude with
                        // equal longitude gives about 111195 m.
                        Math.asin(Math.sqrt(Math.cos(userLat) * lngTerm + sinLat * sinLat)) * 2.0 * EARTH_RADIUS_METERS
                    }
                    .minByOrNull { it }
                if (nearest != null) {
                    // Nearest club distance, padded by a fixed 220 m
                    distance = nearest + 220.0
                }
            }
            // The location is passed through untouched, paired with the possibly null distance.
            Pair(location, OptionalValue(distance))
        }
        else -> {
            // Any other variant type-checks the second argument and returns the first plus one, so
            // 4 becomes 5.
            second as CoroutineContext.Element
            (first as Int) + 1
        }
    }
}
