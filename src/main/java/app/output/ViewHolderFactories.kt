package app.output

import android.view.View
import app.activitydetails.ActivityDetailsView
import app.activitydetails.StatItemViewHolder
import app.booking.BookedTrainingViewHolder
import app.booking.BookedTrainingsView
import app.home.CompanyViewHolder
import app.home.HomeScreen
import app.notifications.NotificationViewHolder
import app.notifications.NotificationsHistoryView
import app.profile.filter.ActivitiesFilterScreen
import app.profile.filter.ActivityFilterViewHolder

// Row holders of the list screens, made for a screen the way the screens' holder factories
// call them: `screen.XViewHolder(itemView)`.

fun ActivityDetailsView.StatItemViewHolder(view: View): StatItemViewHolder = StatItemViewHolder(this, view)

internal fun BookedTrainingsView.BookedTrainingViewHolder(view: View): BookedTrainingViewHolder =
    BookedTrainingViewHolder(this, view)

fun ActivitiesFilterScreen.ActivityFilterViewHolder(view: View): ActivityFilterViewHolder =
    ActivityFilterViewHolder(this, view)

fun HomeScreen.CompanyViewHolder(view: View): CompanyViewHolder = CompanyViewHolder(this, view)

fun NotificationsHistoryView.NotificationViewHolder(view: View): NotificationViewHolder =
    NotificationViewHolder(this, view)

/** The tracking service rows of the goal details' bottom sheet. */
fun com.talsatro.nortevan.profile.goal.wizard.GoalDetailsView.ViewHolder(view: View): app.dispatch3.TrackingServiceViewHolder =
    app.dispatch3.TrackingServiceViewHolder(this, view)
