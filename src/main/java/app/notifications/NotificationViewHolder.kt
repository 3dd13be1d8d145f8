/*
 * Binds one notification row. It resolves the row's child views once, when the holder is
 * constructed. For each item it then sets the background by read state and fills in the title,
 * content and date. Row clicks are forwarded to the owning history view's event stream.
 */
package app.notifications

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.talsatro.nortevan.data.NotificationItem
import com.nortevan.perfectgymgo2.babelgroup.R

import bindings.NotificationItemBinding

import app.navigation.BaseViewHolder
import app.navigation.subscribeTo

import app.support.clicks

import views.ViewFinder

class NotificationViewHolder(private val historyView: NotificationsHistoryView, itemView: View) : BaseViewHolder(itemView) {

    // Looks up the item's views; a missing one fails with its resource name
    private val binding = run {
        val root = itemView as ConstraintLayout
        // missingId is advanced before each lookup, so the exception names the first view not
        // found; if content exists but dateTime does not, notificationDateTime is reported.
        var missingId = R.id.notificationContent
        val content = ViewFinder.findChildViewById(itemView, R.id.notificationContent) as TextView?
        if (content != null) {
            missingId = R.id.notificationDateTime
            val dateTime = ViewFinder.findChildViewById(itemView, R.id.notificationDateTime) as TextView?
            if (dateTime != null) {
                missingId = R.id.notificationDetails
                // The details image only has to exist; it is not kept in the binding.
                if ((ViewFinder.findChildViewById(itemView, R.id.notificationDetails) as ImageView?) != null) {
                    missingId = R.id.notificationTitle
                    val title = ViewFinder.findChildViewById(itemView, R.id.notificationTitle) as TextView?
                    if (title != null) {
                        return@run NotificationItemBinding(root, content, dateTime, title)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun bind(item: Any) {
        with(item as NotificationItem) {
            // Read items get the window background and unread ones get colorPrimary.
            binding.root.setBackgroundResource(
                if (isRead) R.color.windowBackground
                else R.color.colorPrimary
            )
            binding.notificationTitle.text = title
            binding.notificationContent.text = content
            binding.notificationDateTime.text = sentDate
            // Each click emits NotificationItemClicked carrying this item into historyView.eventS.
            itemView.clicks()
                .map { NotificationsUiEvent.NotificationItemClicked(this) }
                .subscribeTo(historyView.eventS)
        }
    }
}
