package notifications.settings

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.events.EventSubject
import app.navigation.OptionalValue
import app.support.clicks
import app.support.inflate
import app.support.setUpWithTitle
import app.wiring.EventSink
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.profile.settings.notifications.Item
import io.reactivex.Observable

/**
 * The notification settings screen: a switch for each [Item]. A tap flips that setting
 * ([ChangeSettingEvent]); the save button stores them ([SettingsSaveRequested]).
 *
 * The state holds the current settings (none until they are loaded) and whether the app may show
 * push messages; it is read by type, so nested pairs and optional values are looked into.
 */
class NotificationsSettingsView(context: Context) : LinearLayout(context), EventSink {

    override val eventS = EventSubject<Any>()

    val toolbar: Toolbar

    private val pushDisabledText: TextView
    private val saveButton: Button
    private val switches: Map<Item, CompoundButton>

    init {
        orientation = VERTICAL
        inflate(R.layout.notifications_settings_screen, true)
        toolbar = findViewById(R.id.toolbar)
        pushDisabledText = findViewById(R.id.notificationsPushDisabledText)
        saveButton = findViewById(R.id.notificationsSaveButton)
        switches = mapOf(
            Item.CLUB to findViewById(R.id.notificationsClubSwitch),
            Item.CLASSES to findViewById(R.id.notificationsClassesSwitch),
            Item.GOAL to findViewById(R.id.notificationsGoalSwitch),
            Item.DEALS to findViewById(R.id.notificationsDealsSwitch),
            Item.EMAIL to findViewById(R.id.notificationsEmailSwitch),
            Item.SMS to findViewById(R.id.notificationsSmsSwitch),
        )
        toolbar.setUpWithTitle(R.string.android_notifications_settings_title)
        // Clicks, not checked changes: drawing a state sets the switches without sending events.
        Observable.merge(switches.map { (item, switch) -> switch.clicks().map { ChangeSettingEvent(item) } })
            .subscribe(eventS)
        saveButton.clicks().map { SettingsSaveRequested }.subscribe(eventS)
    }

    override fun accept(value: Any?) {
        val parts = flatten(value)
        val settings = parts.filterIsInstance<AccountNotificationsSettings>().firstOrNull()
        // Without a permission value, push messages are taken as allowed.
        val pushAllowed = parts.filterIsInstance<Boolean>().lastOrNull() ?: true
        pushDisabledText.visibility = if (pushAllowed) View.GONE else View.VISIBLE
        switches.forEach { (item, switch) ->
            switch.isEnabled = settings != null
            switch.isChecked = settings != null && isActive(settings, item)
        }
        saveButton.isEnabled = settings != null
    }

    private fun isActive(settings: AccountNotificationsSettings, item: Item) = when (item) {
        Item.CLUB -> settings.isClubNotificationsActive
        Item.CLASSES -> settings.isBookingsNotificationsActive
        Item.GOAL -> settings.isClubGamesAndGoalsNotificationsActive
        Item.DEALS -> settings.isDealsAndOffersNotificationsActive
        Item.EMAIL -> settings.isEmailNotificationsActive
        Item.SMS -> settings.isSmsNotificationsActive
    }

    private fun flatten(value: Any?): List<Any> = when (value) {
        null -> emptyList()
        is Pair<*, *> -> flatten(value.first) + flatten(value.second)
        is OptionalValue<*> -> flatten(value.value)
        else -> listOf(value)
    }
}
