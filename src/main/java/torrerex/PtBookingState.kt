package torrerex

import androidx.annotation.DrawableRes

/**
 * What a personal training details box shows: the training, club and trainer, the date and
 * time (and the time as spoken), the duration and the box's background.
 */
data class PtBookingState(
    val activityName: String,
    val clubName: String,
    val trainerName: String,
    val trainerPhotoUrl: String?,
    val activityDate: String,
    val activityDateText: String,
    val wcagActivityDateText: String,
    val activityDuration: String,
    @DrawableRes val statusIcon: Int,
) {
    val trainingName: String get() = activityName
    val date: String get() = activityDate
    val time: String get() = activityDateText
    val wcagTime: String get() = wcagActivityDateText
    val duration: String get() = activityDuration
    val trainerImageUrl: String? get() = trainerPhotoUrl
    @get:DrawableRes val backgroundRes: Int get() = statusIcon
}
