/*
 * Adapts calls to a single two-argument function whose action depends on `index`, with `value` as
 * the receiver whose type must fit that index. Indexes 0 to 6 forward to a `NorteVanApi` method
 * with a `String` first argument and return that call's result. Index 7 binds an
 * `UpcomingClassesItem` to a `ClassesDetailsBoxView`, and index 8 binds a `BookedTorreRex` to a
 * `PtDetailsBox`; both route view clicks into the tile's `eventS` and return `Unit`. Every other
 * index computes a boolean from `p1` and `p2`, stores it on `value` and returns it.
 */
package app.output

import android.view.ViewGroup
import app.checkin.qr.ConsumerFunction
import app.classes.ui.UpcomingClassesItem
import app.navigation.BaseViewHolder
import app.navigation.subscribeWith
import app.checkin.qr.RegistrationMapper
import app.support.clicks
import app.support.formatDuration
import app.signup.formatDuration
import app.booking.displayStartTime
import app.booking.localizedDate
import app.booking.wcagStartTime
import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.classes.ClassesDetailsBoxView
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.db.unencrypted.DispatchingFunction
import com.talsatro.nortevan.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCoursesBookingLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateCreateContractLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.TrainerAvailabilityParams
import com.talsatro.nortevan.home.tiles.UpcomingClassesTile
import com.talsatro.nortevan.home.tiles.UpcomingPtTile
import com.talsatro.nortevan.views.dialog.pt.PtDetailsBox
import com.nortevan.perfectgymgo2.babelgroup.R
import torrerex.PtBookingState

/**
 * `index` and `value` are fixed at construction, so one instance always runs the same branch; a
 * `value`, `p1` or `p2` of the wrong type for that branch fails at its cast at call time.
 */
class ApiCallAdapter(val index: Int, val value: Any) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(index) {
            0 ->{
                (value as NorteVanApi).removeClassesTypeFromFavourites(p1 as String, p2 as Long)
            }
            1 ->{
                (value as NorteVanApi).generateCreateContractLink(p1 as String, p2 as GenerateCreateContractLinkParams)
            }
            2 ->{
                (value as NorteVanApi).getDiscountedProductPrice(p1 as String, p2 as DiscountedProductPriceParams)
            }
            3 ->{
                (value as NorteVanApi).getAvailableSlots(p1 as String, p2 as TrainerAvailabilityParams)
            }
            4 ->{
                (value as NorteVanApi).getTrainerAvailability(p1 as String, p2 as TrainerAvailabilityParams)
            }
            // This is the only API branch whose second argument is cast to a nullable type, so a
            // null `p2` is accepted here; in the other branches a null argument fails the non-null
            // cast.
            5 ->{
                (value as NorteVanApi).generatePerfectScoreToSLink(p1 as String, p2 as Long?)
            }
            6 ->{
                (value as NorteVanApi).generateCoursesBookingLink(p1 as String, p2 as GenerateCoursesBookingLinkParams)
            }
            7 ->{
                val item = p2 as UpcomingClassesItem
                val tile = value as UpcomingClassesTile
                // `p1` must be a holder whose `itemView` is already a `ClassesDetailsBoxView`, or
                // the cast throws before anything is rendered.
                val view = ((p1 as BaseViewHolder).itemView as ClassesDetailsBoxView)
                view.layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                view.render(item.boxState)
                // Each bind subscribes a new click stream into `tile.eventS`, and the mapping
                // captures this `item` through `DispatchingFunction(29, item)`.
                view.clicks().map(ConsumerFunction(DispatchingFunction(29, item), 10)).subscribeWith(tile.eventS)
                // The height is set after rendering and subscribing, while the width was set
                // before rendering.
                view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                Unit
            }
            8 ->{
                val training = p2 as BookedTorreRex
                val tile = value as UpcomingPtTile
                val ptDetailsBox = (p1 as BaseViewHolder).itemView as PtDetailsBox
                with(ptDetailsBox) {
                    layoutParams.apply {
                        // Reads the tile's private `sessions` field by reflection, so renaming
                        // that field makes `getDeclaredField` throw at runtime. Exactly one
                        // session gives full width; any other count, including 0, uses
                        // `upcoming_classes_item_width`. For example, 3 sessions yield the fixed
                        // dimension.
                        width = if ((UpcomingPtTile::class.java.getDeclaredField("sessions").apply { isAccessible = true }.get(tile) as List<*>).size != 1) { tile.resources.getDimensionPixelSize(R.dimen.upcoming_classes_item_width) } else { ViewGroup.LayoutParams.MATCH_PARENT }
                    }
                    // Unlike branch 7, the click mapping here captures no booking, only
                    // `RegistrationMapper(25)`.
                    clicks().map(ConsumerFunction(RegistrationMapper(25), 12)).subscribeWith(tile.eventS)
                    // Every field comes from `training` except `statusIcon`, which is always the
                    // gray gradient drawable.
                    renderDetails(PtBookingState(activityName = training.name, clubName = training.clubName, trainerName = training.trainerName, trainerPhotoUrl = training.trainerPhoto, activityDate = training.localizedDate(), activityDateText = training.displayStartTime(), wcagActivityDateText = training.wcagStartTime(), activityDuration = formatDuration(training), statusIcon = R.drawable.gray_gradient_background))
                }
                Unit
            }
            else ->{
                val input = p1 as il.d_2
                val position = p2 as Int
                val holder = value as ml.e_2
                // The result is true only for an element at `position` that is not optional and
                // whose descriptor is nullable. An optional element gives false whether or not it
                // is nullable.
                val result = !input.isElementOptional(position) && input.getElementDescriptor(position).isNullable
                // The same boolean is written to `holder.b` before being returned.
                holder.b = result
                result
            }
        }
    }
}
