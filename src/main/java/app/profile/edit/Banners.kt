package app.profile.edit

import app.navigation.Photo
import com.talsatro.nortevan.data.Account

/** What the profile photo banner reports; only [PhotoPicked] leads to saving the account. */
sealed class BannerKind

object BannerClosed : BannerKind()

object BannerHidden : BannerKind()

object BannerNone : BannerKind()

/** The banner's photo was tapped, showing [photo]. */
data class BannerPhoto(val photo: Photo?) : BannerKind()

/** The account being edited and the photo picked for it, if any. */
data class LocalUserState(
    val userAccount: Account?,
    val pickedPhoto: Photo? = null,
)

/** The genders the profile offers; an unknown name is [Other]. */
enum class ProfileGender {
    Male,
    Female,
    Other,
}
