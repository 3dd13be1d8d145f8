/*
 * Shows a non-cancelable dialog that lists overlapping sessions and reports clicks on its confirm
 * button. State comes in through accept and goes to updateDialog. The first non-empty list opens
 * the dialog, later lists refresh the shared sessions list, and a null or empty list dismisses it.
 * The RecyclerView adapter reads that same sessions list.
 */
package app.booking.overlap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.calendar.MarginItemDecoration
import app.events.EventSubject
import app.navigation.subscribeWith
import app.support.ListUpdater
import app.support.ViewUtils
import support.createListAdapter
import app.wiring.EventSink
import com.talsatro.nortevan.data.Session
import com.nortevan.perfectgymgo2.babelgroup.R

internal class OverlappingSessionsDialog(val context: Context) : EventSink {
    var dialog: AlertDialog? = null
    val sessions = mutableListOf<Session>()
    val eventSubject = EventSubject<Any>()
    override val eventS = eventSubject

    override fun accept(state: Any?) {
        updateDialog((state as OverlappingSessionsState?))
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
        // Emptying sessions makes the next non-empty state differ from it, so a new dialog is
        // built even if the same sessions come back.
        sessions.clear()
    }

    fun updateDialog(state: OverlappingSessionsState?) = when {
        // An equal list is skipped; a null state never matches here because a list is never equal
        // to null, so it falls through to dismissal.
        sessions == state?.overlappingSessions -> Unit
        state?.overlappingSessions.isNullOrEmpty() -> dismissDialog()
        dialog == null -> {
            dialog = AlertDialog.Builder(context, R.style.WideDialogTheme).run {
                setCancelable(false)
                setView(createView())
                create().apply {
                    show()
                }
            }
            // The list is filled after the view exists, and it is the same list object the adapter
            // was built over.
            ListUpdater.update(sessions, state!!.overlappingSessions)
            Unit
        }
        else -> Unit.apply {
            ListUpdater.update(sessions, state!!.overlappingSessions)
        }
    }

    private fun createView(): View =
            LayoutInflater.from(context)
                    .inflate(R.layout.dialog_overlapping_sessions, null, false).apply {
                        val confirmButton = findRequiredView<Button>(R.id.confirmButton)
                        val sessionsView = findRequiredView<RecyclerView>(R.id.overlappingClassesView)
                        // The result is discarded; the lookup only throws if the layout lacks the
                        // view.
                        findRequiredView<TextView>(R.id.titleView)
                        // Confirm clicks go into eventSubject, which is exposed as eventS.
                        ViewUtils.clicks(confirmButton) subscribeWith eventSubject
                        with(sessionsView) {
                            addItemDecoration(MarginItemDecoration(context))
                            adapter = sessions.createListAdapter(false) {
                                SessionViewHolder(this@OverlappingSessionsDialog, support.ViewBinders.inflate(it, R.layout.overlapping_session_item))
                            }
                        }
                    }
}
