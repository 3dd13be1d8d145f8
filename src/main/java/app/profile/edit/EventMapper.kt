/*
 * Maps one input value to another according to a kind fixed at construction, so one class serves
 * as many small Function1 lambdas. Most kinds turn clicks and banner markers into AppEvent
 * navigation or user actions. Others build the screen State from an optional account, wrap raw
 * values into click events, turn banner markers into visibility flags, convert or sort company
 * lists, or turn an Instant into a local date. Each call only casts its input and builds a result,
 * and nothing is kept between calls.
 */
package app.profile.edit

import app.home.HomeState
import app.home.MenuClubs
import app.home.MenuHelp
import app.home.MenuItem2
import app.home.MenuNews
import app.home.MenuRate
import app.home.MenuSection
import app.home.MenuSeparator
import app.home.MenuSettings
import app.home.MenuShop
import app.navigation.OptionalValue
import app.navigation.ScreenHolder
import app.output.NameComparator
import app.support.toLocalDate2
import app.wiring.AppProviders

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.Account
import com.talsatro.nortevan.data.CompanyItem
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.RemoteAccountDetails

import app.obrobex.DismissClicked
import app.obrobex.EmailClicked
import app.obrobex.MapClicked
import app.obrobex.PhoneClicked

import java.time.Instant

class EventMapper(private val kind: Int) : Function1<Any, Any?> {

    /**
     * Each kind expects one input type. A different type throws ClassCastException, and kinds
     * outside 0..28 fall into the manage-memberships branch.
     */
    override fun invoke(p1: Any): Any? {
        val input = p1
        when (kind) {
            0 -> {
                val optional = input as OptionalValue<*>
                // A null account gives a State with every other field at its default, so the
                // screen starts with no picked photo and no progress.
                return State(userAccount = (optional.value as Account?))
            }

            1 -> {
                // BannerNone maps to true and BannerHidden to false, giving a visibility flag;
                // kinds 5 to 7 go the other way and turn Unit into each marker.
                input as BannerNone
                return true
            }

            2 -> {
                input as BannerHidden
                return false
            }

            3 -> {
                input as BannerClosed
                return AppEvent.User.ChooseScreen(ScreenHolder.exitScreen)
            }

            4 -> {
                val photoPicked = input as PhotoPicked
                return AppEvent.System.PhotoPicked(photoPicked.photo)
            }

            5 -> {
                input as Unit
                return BannerClosed
            }

            6 -> {
                input as Unit
                return BannerNone
            }

            7 -> {
                input as Unit
                return BannerHidden
            }

            8 -> {
                // A Char becomes that character followed by one space, so 'A' gives "A ".
                val character = input as Char
                return "$character "
            }

            9 -> {
                input as DismissClicked
                return AppEvent.User.ChooseScreen(Screen.MEMBERSHIP, false, true)
            }

            10 -> {
                val emailClicked = input as EmailClicked
                return AppEvent.User.SendEmail(emailClicked.email)
            }

            11 -> {
                val phoneClicked = input as PhoneClicked
                return AppEvent.User.DialPhone(phoneClicked.phone)
            }

            12 -> {
                val mapClicked = input as MapClicked
                return AppEvent.User.OpenMap(mapClicked.location, false)
            }

            13 -> {
                input as Unit
                return DismissClicked
            }

            // Kinds 14 to 16 wrap raw values into click events, and kinds 10 to 12 turn those
            // events into the matching AppEvents.
            14 -> {
                val location = input as Location
                return MapClicked(location)
            }

            15 -> {
                val phone = input as String
                return PhoneClicked(phone)
            }

            16 -> {
                val email = input as String
                return EmailClicked(email)
            }

            17 -> {
                val homeState = input as HomeState
                return homeState.shouldStartInAppUpdateFlow
            }

            18 -> {
                // The cast checks only that the input is a List; a wrong element type fails later,
                // when map reads an item's fields.
                val accounts = input as List<RemoteAccountDetails>
                return accounts.map { item ->
                    CompanyItem(item.id, item.companyName, item.companyPhotoUrl, item.companyClubs)
                }
            }

            19 -> {
                input as MenuClubs
                return AppEvent.User.ShowAlarmSettings
            }

            20 -> {
                input as home.OpenProfileClicked
                return AppEvent.User.ChooseScreen(Screen.PRODUCTS)
            }

            21 -> {
                input as home.OpenSettingsClicked
                return AppEvent.User.ChooseScreen(Screen.CHECK_IN_CLUB_SELECTION)
            }

            22 -> {
                val menuItem = input as MenuItem2
                return AppEvent.User.Classes.ChooseClassesDetails(menuItem.classesDetails)
            }

            23 -> {
                input as MenuSeparator
                return AppEvent.User.ChooseModule(Module.CLASSES)
            }

            24 -> {
                val instant = input as Instant
                // The zone is read from the app-wide provider on every call, not stored in the
                // mapper.
                return toLocalDate2(instant, AppProviders.timeZoneId.value as java.time.ZoneId)
            }

            25 -> {
                // The company's remoteAccountId passes through a MenuSection, and that section's
                // account field gives the account to select.
                val section = MenuSection((input as home.OpenScheduleClicked).company.remoteAccountId)
                return AppEvent.User.Account.SelectRemoteAccount(section.account)
            }

            26 -> {
                val companyItems = input as List<CompanyItem>
                val comparator = AppProviders.collator.invoke() as Comparator<Any>
                // sortedWith returns a new list and is stable, so two items that NameComparator
                // rates as equal keep their input order.
                return companyItems.sortedWith(NameComparator(comparator, 1))
            }

            // Kinds 27 and 28 ignore their input and do no cast.
            27 -> {
                return AppEvent.User.BookCourse
            }

            28 -> {
                return AppEvent.User.BookFacility
            }

            else -> {
                input as home.OpenShopClicked
                return AppEvent.User.ChooseScreen(Screen.CONTRACTS)
            }

        }
    }
}
