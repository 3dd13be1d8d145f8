package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.UnitSystem
import com.talsatro.nortevan.data.Units
import f6.JsonPreference
import f6.JsonSerializer
import f6.LegacySettingsMigrator

/**
 * The values the app model starts from, kept across starts in the app's settings preferences (one
 * JSON value a key, as LegacySettingsMigrator keeps them): the session and the member's choices.
 * The app model reads them when it is built; the Environment writes them back through a
 * PreferenceAccessor each, by [set] with the index of the value in the order of the getters.
 */
class Preferences(context: Context) {

    private val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(LegacySettingsMigrator.SETTINGS_PREFERENCES, Context.MODE_PRIVATE)
    }

    private val ids = JsonSerializer<List<Long>>(
        Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, java.lang.Long::class.java))
    )

    private fun <T> value(key: String, serializer: JsonSerializer<T>) = JsonPreference(key, preferences, serializer)

    private val sessionToken = value("sessionToken", JsonSerializer.of<String>())
    private val userLogin = value("userLogin", JsonSerializer.of<String>())
    private val deviceId = value("deviceId", JsonSerializer.of<String>())
    private val norsaLiaType = value("norsaLiaType", JsonSerializer.of<NorsaLiaType>())
    private val favoriteClubIds = value("favoriteClubIds", ids)
    private val userId = value("userId", JsonSerializer.of<Long>())
    private val homeClubId = value("homeClubId", JsonSerializer.of<Long>())
    private val selectedClubIds = value("selectedClubIds", ids)
    private val units = value("units", JsonSerializer.of<UnitSystem>())
    private val notificationsEnabled = value("notificationsEnabled", JsonSerializer.of<Boolean>())
    /** Whether the "Facebook login disabled" notice was dismissed (it shows no more). */
    val facebookDisabledDialogDismissed = value("facebookDisabledDialogDismissed", JsonSerializer.of<Boolean>())

    fun getSessionToken(): String? = sessionToken.value
    fun getUserLogin(): String? = userLogin.value
    fun getDeviceId(): String? = deviceId.value
    fun getNorsaLiaType(): NorsaLiaType? = norsaLiaType.value
    fun getFavoriteClubIds(): List<Long>? = favoriteClubIds.value
    fun getUserId(): Long? = userId.value
    fun getHomeClubId(): Long? = homeClubId.value
    fun getSelectedClubIds(): List<Long>? = selectedClubIds.value
    fun getUnits(): Units? = units.value?.let { Units(it) }
    fun getNotificationsEnabled(): Boolean? = notificationsEnabled.value

    /** Stores [value] as the [index]-th value (0 the session token ... 9 notifications); null removes it. */
    @Suppress("UNCHECKED_CAST")
    fun set(index: Int, value: Any?) {
        when (index) {
            0 -> sessionToken.value = value as String?
            1 -> userLogin.value = value as String?
            2 -> deviceId.value = value as String?
            3 -> norsaLiaType.value = value as NorsaLiaType?
            4 -> favoriteClubIds.value = (value as Collection<Long>?)?.toList()
            5 -> userId.value = value as Long?
            6 -> homeClubId.value = value as Long?
            7 -> selectedClubIds.value = (value as Collection<Long>?)?.toList()
            8 -> units.value = (value as Units?)?.length
            else -> notificationsEnabled.value = value as Boolean?
        }
    }
}
