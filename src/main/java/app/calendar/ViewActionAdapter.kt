/*
 * Packs many small callbacks into one function object chosen by an integer kind, with receiver as
 * the object that each branch casts to. Some kinds build view holders from an item view or a
 * parent group. Some pass the argument on to the receiver as an error listener, an event sink or a
 * map view and return Unit. The others turn an incoming UI action into a navigation key or event,
 * returning null for actions that have no key and throwing for unknown ones. Callers must pair
 * each kind with matching receiver and argument types, since any mismatch fails as a cast error
 * when invoked.
 */
package app.calendar

import android.view.View
import app.account.AccountSettingsBack
import app.account.ChangePasswordClicked
import app.torravio.AlarmSettingsEvent
import app.torravio.AlarmSettingsResult
import app.torravio.TorraVioSettingsView
import app.torravio.TorraVioViewHolder
import app.torravio.PeriodSelected
import app.torravio.SaveReminderSettings
import app.clubdetails.ChangeFavouriteAction
import app.clubdetails.ChooseClubClassesAction
import app.clubdetails.ChoosePhotoAction
import app.clubdetails.ChooseTrainerAction
import app.clubdetails.ClubDetailsListView
import app.clubdetails.ClubDetailsListViewHolder
import app.clubdetails.DialPhoneAction
import app.clubdetails.HideTrainerAction
import app.clubdetails.OpenHoursAction
import app.clubdetails.OpenMapAction
import app.clubdetails.OpenUrlAction
import app.clubdetails.RefreshAction
import app.clubdetails.SendEmailAction
import app.clubs.details.ClassTypeViewHolder
import app.clubs.details.ClubUrlViewHolder
import app.clubs.details.ContactViewHolder
import app.clubs.details.TrainerViewHolder
import app.clubs.map.CameraChange
import app.clubs.map.ChooseClubDetails
import app.clubs.map.ChooseFilter
import app.clubs.map.ChooseList
import app.clubs.map.ClubPickerViewHolder
import app.clubs.map.SelectClub
import app.errors.ErrorListener
import app.maps.MapController
import app.navigation.ChangeFavouriteStateEvent
import app.navigation.ChangePassword
import app.navigation.ChooseClubClassesKey
import app.navigation.ChooseNorsaLiaKey
import app.navigation.ChooseOpenHoursEvent
import app.navigation.ChoosePhotoEvent
import app.navigation.ChooseScreen
import app.navigation.ChooseTrainerDetails
import app.navigation.ClubRefreshDetailsEvent
import app.navigation.DeleteAccountKey
import app.navigation.HideTrainerDetailsKey
import app.navigation.LogoutEvent
import app.navigation.MapCameraChangeEvent
import app.navigation.MapChooseClubDetailsEvent
import app.navigation.MapChooseFilterEvent
import app.navigation.MapChooseList
import app.navigation.MapSelectClub
import app.navigation.NotificationChangeSettingsKey
import app.navigation.NotificationUpdateAccountSettings
import app.navigation.OpeningHoursEvent
import app.navigation.ReminderSettingsPeriodSelectedKey
import app.navigation.ReminderSettingsSaveKey
import app.navigation.SavePrivacySettings
import app.navigation.ShowTermsEvent
import app.profile.ChooseScreenAction
import app.profile.DeleteAccountAction
import app.profile.LogoutAction
import app.profile.OpenAccountSettings
import app.profile.OpenNotificationSettings
import app.profile.OpenPrivacySettings
import app.profile.ShowTermsAction
import app.wiring.EventSink
import com.talsatro.nortevan.clubs.details.tab.ClubAboutView
import com.talsatro.nortevan.clubs.details.tab.ClubClassesView
import com.talsatro.nortevan.clubs.details.tab.ClubContactsView
import com.talsatro.nortevan.clubs.details.tab.ClubTrainersView
import com.talsatro.nortevan.clubs.map.ClubPickerView
import com.talsatro.nortevan.clubs.map.MapView
import notifications.settings.ChangeSettingEvent
import notifications.settings.UpdateAccountSettingsEvent

// Creates view holders for, or maps events of, the receiver; [kind] selects the action.
class ViewActionAdapter(val receiver: Any, val kind: Int) : (Any) -> Any? {

    override fun invoke(v: Any): Any? {
        // with makes receiver the this of every branch, so the casts apply to the receiver while v
        // is always the call argument.
        with(receiver) {
            return when (kind) {
                0 -> {
                    // Kind 0 ignores the receiver and wraps v as a row view; the holder's
                    // constructor throws if the row lacks its caption or icon.
                    CheckItemViewHolder(v as View)
                }
                1 -> {
                    (this as ErrorListener).onError(v as Throwable)
                    // Unit is returned so that side-effect branches still yield a value for the
                    // Any? result.
                    Unit
                }
                2 -> {
                    // Club detail actions: is checks match any instance of a type, while bare
                    // names such as OpenHoursAction compare v by equality with that single value;
                    // email, URL, phone and map actions give null, and any other value throws.
                    when (v) {
                        is ChoosePhotoAction -> ChoosePhotoEvent.CHOOSE_PHOTO
                        is ChooseClubClassesAction -> ChooseClubClassesKey.INSTANCE
                        is ChooseTrainerAction -> ChooseTrainerDetails.instance
                        OpenHoursAction -> ChooseOpenHoursEvent.INSTANCE
                        RefreshAction -> ClubRefreshDetailsEvent.CLUB_REFRESH_DETAILS
                        HideTrainerAction -> HideTrainerDetailsKey.INSTANCE
                        ChangeFavouriteAction -> ChangeFavouriteStateEvent.CHANGE_FAVOURITE_STATE
                        is SendEmailAction, is OpenUrlAction, is DialPhoneAction, OpenMapAction -> null
                        else -> throw androidx.room.c_2(13)
                    }
                }
                3 -> {
                    // Kind 3 needs a ClubDetailsListView receiver and an item View.
                    ClubDetailsListViewHolder(this as ClubDetailsListView, v as View)
                }
                4 -> {
                    // Kind 4 returns the same event whatever v is.
                    OpeningHoursEvent.INSTANCE
                }
                5 -> {
                    // Notification settings: any ChangeSettingEvent maps to one key, the
                    // UpdateAccountSettingsEvent value maps to another, and anything else throws.
                    when (v) {
                        is ChangeSettingEvent -> NotificationChangeSettingsKey.INSTANCE
                        UpdateAccountSettingsEvent -> NotificationUpdateAccountSettings.INSTANCE
                        else -> throw androidx.room.c_2(13)
                    }
                }
                6 -> {
                    ClubUrlViewHolder(this as ClubAboutView, v as View)
                }
                7 -> {
                    ClassTypeViewHolder(this as ClubClassesView, v as View)
                }
                8 -> {
                    // Kind 8 passes v as the parent ViewGroup to ViewBinders.inflate with the
                    // contact item layout and gives the result to the holder.
                    ContactViewHolder(this as ClubContactsView, support.ViewBinders.inflate(v as android.view.ViewGroup, com.nortevan.perfectgymgo2.babelgroup.R.layout.contact_item))
                }
                9 -> {
                    // Kinds 9 and 17 pass the map controller to onMapReady, with the receiver cast
                    // to a contacts view or a map view respectively.
                    onMapReady(this as ClubContactsView, v as MapController)
                    Unit
                }
                10 -> {
                    // Kind 10 does the same as kind 8 but with the trainer item layout and a
                    // ClubTrainersView receiver.
                    TrainerViewHolder(this as ClubTrainersView, support.ViewBinders.inflate(v as android.view.ViewGroup, com.nortevan.perfectgymgo2.babelgroup.R.layout.trainer_item))
                }
                11 -> {
                    when (v) {
                        // Back yields null, so no key results; a password-change click maps to its
                        // key; other values throw.
                        AccountSettingsBack -> null
                        ChangePasswordClicked -> ChangePassword.instance
                        else -> throw androidx.room.c_2(13)
                    }
                }
                12 -> {
                    // Kinds 12 and 13 each return a constant key and ignore v.
                    ChooseNorsaLiaKey.INSTANCE
                }
                13 -> {
                    SavePrivacySettings.INSTANCE
                }
                // Kind 14 passes v unchanged to the receiver, which must be an EventSink.
                14 -> {
                    (this as EventSink).accept(v)
                    Unit
                }
                15 -> {
                    // Kind 15 needs a ClubPickerView receiver and an item View.
                    ClubPickerViewHolder(this as ClubPickerView, v as View)
                }
                16 -> {
                    // Map screen actions: camera changes, club details and club selection are
                    // matched by type, while the list and filter values are matched by equality;
                    // anything else throws.
                    when (v) {
                        is CameraChange -> MapCameraChangeEvent.MAP_CAMERA_CHANGE
                        is ChooseClubDetails -> MapChooseClubDetailsEvent.MAP_CHOOSE_CLUB_DETAILS
                        is SelectClub -> MapSelectClub.instance
                        ChooseList -> MapChooseList.instance
                        ChooseFilter -> MapChooseFilterEvent.MAP_CHOOSE_FILTER
                        else -> throw androidx.room.c_2(13)
                    }
                }
                17 -> {
                    onMapReady(this as MapView, v as MapController)
                    Unit
                }
                18 -> {
                    // Profile actions: account, notification and privacy settings give null, the
                    // others map to a key or event, and unknown values throw.
                    when (v) {
                        is ChooseScreenAction -> ChooseScreen.instance
                        ShowTermsAction -> ShowTermsEvent.SHOW_TERMS
                        LogoutAction -> LogoutEvent.INSTANCE
                        OpenAccountSettings -> null
                        DeleteAccountAction -> DeleteAccountKey.INSTANCE
                        OpenNotificationSettings, OpenPrivacySettings -> null
                        else -> throw androidx.room.c_2(13)
                    }
                }
                19 -> {
                    // Reminder settings: save and period selection map to keys, both alarm values
                    // give null, and any other value throws.
                    when (v) {
                        SaveReminderSettings -> ReminderSettingsSaveKey.INSTANCE
                        is PeriodSelected -> ReminderSettingsPeriodSelectedKey.INSTANCE
                        AlarmSettingsEvent, AlarmSettingsResult -> null
                        else -> throw androidx.room.c_2(13)
                    }
                }
                else -> {
                    // Every kind not listed above, 20 included, builds a TorraVioViewHolder.
                    TorraVioViewHolder(this as TorraVioSettingsView, v as View)
                }
            }
        }
    }

}
