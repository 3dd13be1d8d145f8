/*
 * Packs many small behaviours into one `(Any?) -> Any?` object, chosen by `caseId`, with `target`
 * fixed at construction. `invoke` casts `target`, and the argument where it is used, to the type
 * its case expects, so a mismatched id and target throws `ClassCastException`. Some cases return a
 * layout id paired with a view-holder factory for list rows. Others build events from field text,
 * assemble stream pipelines, or change views and return `Unit`. Any id with no branch, including
 * negative ones, falls to the last branch, which treats `target` as a `RateClassItem`.
 */
package app.tracking

import android.app.Application
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.talsatro.nortevan.classes.details.participants.ParticipantsIcons
import com.talsatro.nortevan.classes.rating.RateClassList
import com.talsatro.nortevan.data.ActivityConfiguration
import com.talsatro.nortevan.data.ClassParticipant
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.data.repo.toIterable
import com.talsatro.nortevan.profile.products.ProductsActivity
import com.talsatro.nortevan.trainers.details.TrainerDetailsActivity
import com.talsatro.nortevan.widget.OneOfLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.nortevan.perfectgymgo2.babelgroup.R

import app.appbar.ImeRefreshing
import app.booking.ClassParticipantsView
import app.booking.state.OtherStates
import app.checkin.scan.MemberManagementView
import app.checkin.scan.ParticipantViewHolder
import app.choices.ChoiceList
import app.classes.details.MemberDateOfBirth
import app.classes.details.MemberFirstName
import app.classes.filter.ClassesFilterDialog
import app.booking2.ClassesScreenView
import app.classes.participants.AnonymousParticipantViewHolder
import app.classes.participants.ParticipantAnonymousItem
import app.classes.participants.ParticipantNumberItem
import app.classes.participants.ParticipantPhotoItem
import app.classes.participants.ParticipantPhotoViewHolder
import app.classes.participants.RestOfItemsViewHolder
import app.clubs.ClubViewFactory
import app.clubs.RelationIdViewFactory
import app.common.MemberEmail
import dialog.NotificationsEvent
import dialog.ReferralsEvent
import app.booking.EventMapper
import app.forms.Email
import app.functions.TaggedFunction
import app.login.EmailEntered
import app.login.ShowMessageTask
import membercard.MemberCardItem
import app.membercard.MemberCardSelected
import membercard.MemberCardView
import membercard.MemberCardViewHolder
import app.navigation.CurrentActivityHolder
import app.navigation.FunctionAdapter
import app.navigation.FunctionWrapper
import app.navigation.MainThread
import app.navigation.SetupError
import login.PasswordProvided
import app.booking.overlap.OverlappingSessionsDialog
import app.booking.overlap.SessionViewHolder
import app.products.state.State
import app.rating.ClassDismissInput
import app.rating.DayItem
import app.rating.DayViewHolder
import app.rating.RateClassItem
import app.rating.RateClassViewHolder
import app.resetpassword.EmailProvided
import app.rx.operators.MapStream
import app.rx.operators.OperatorStream
import app.rx.sources.CombineStream
import app.selection.RemoveHandlerBtn
import login.LoginEvent
import app.signup.TaggedMapper
import app.streams.Stream
import app.support.ViewUtils
import app.trainers.TrainerFilterListener
import app.classes.list.EmptyState
import app.units.RcViewAdapter
import app.units.TwoButtonFrame

/**
 Dispatcher function with a case id for lambdas/method refs
 */
class FunctionDispatcher(val caseId: Int, val target: Any?) : (Any?) -> Any? {
	/**
	 * `mapper` is not used; this always makes a case-14 dispatcher with the filter dialog as its
	 * target.
	 */
	constructor(mapper: EventMapper, filterDialog: ClassesFilterDialog): this(14, filterDialog)
	
	override fun invoke(argument: Any?): Any? { return when(caseId) {
		// `argument` is a row index. The row's runtime class picks both the layout and the holder
		// factory, and any other row class throws `NoWhenBranchMatchedException`.
		28 -> {
			val rateClassList = target as RateClassList
			
			val index = argument as Int
			when(rateClassList.rows[index]) {
				is DayItem -> R.layout.day_item to { view: View -> DayViewHolder(rateClassList, view) }
				is RateClassItem -> R.layout.class_rate_item_view to { view: View -> RateClassViewHolder(rateClassList, view) }
				else -> throw NoWhenBranchMatchedException()
			}
			
		}
		// Builds a "name: label" string for one position; for example, name "Size" with label
		// "Large" gives "Size: Large".
		2 -> {
			val choiceList = target as ChoiceList
			
			val index = argument as Int
			"${choiceList.names[index]}: ${choiceList.itemAt(index).label}"
		}
		// Like case 28, but there are three participant item classes, each with its own layout and
		// holder.
		23 -> {
			val icons = target as ParticipantsIcons
			
			val index = argument as Int
			
			val item = icons.items[index]
			when(item) {
				is ParticipantPhotoItem -> R.layout.participants_photo_item to { view: View -> ParticipantPhotoViewHolder(icons, view) }
				is ParticipantAnonymousItem -> R.layout.participants_anonymous_item to { view: View -> AnonymousParticipantViewHolder(icons, view) }
				is ParticipantNumberItem -> R.layout.participants_number_item to { view: View -> RestOfItemsViewHolder(icons, view) }
				else -> throw NoWhenBranchMatchedException()
			}
			
		}
		// Copies the new state's items onto the activity; the caller gets `Unit`.
		21 -> {
			val activity = target as ProductsActivity
			
			val state = argument as State
			
			activity.items = state.items
			Unit
		}
		// `argument` is matched by equality against two event objects. A referrals event gets an
		// adapter built from the frame's settings units, a notifications event gets `EmptyState`,
		// and anything else throws.
		11 -> {
			val frame = target as TwoButtonFrame
			
			when(argument) {
				ReferralsEvent -> {
					val units: Units = frame.settings.units
					RcViewAdapter(units)
				}
				NotificationsEvent -> EmptyState
				else -> throw NoWhenBranchMatchedException()
			}
		}
		// `argument` is not used. This shares its layout with case 3 but builds a different
		// holder.
		5 -> {
			val memberCardView = target as MemberCardView
			
			R.layout.family_member_check_in_item to { view: View -> MemberCardViewHolder(memberCardView, view) }
		}
		16 -> {
			val textView = target as TextView
			
			// Measures the full text in pixels so the gradient spans exactly that width; the
			// shader keeps this width until the case runs again.
			val textWidth = textView.paint.measureText(textView.text, 0, textView.text.length)
			textView.paint.shader = ViewUtils.gradientShader(textView.context, textWidth)
			Unit
		}
		6 -> MemberCardSelected((target as MemberCardItem).relationId)
		25 -> RelationIdViewFactory((target as ClubViewFactory).id)
		18 -> {
			// `!!` throws `NullPointerException` if the class details are not loaded yet.
			val bookings: FullClassesDetailsWithBookings = (target as ClassParticipantsView).classDetails!!
			OtherStates(bookings, null)
		}
		// Reads the field's current text when invoked, not when the dispatcher was created; case
		// 24 does the same for a different target class.
		20 -> EmailProvided(ViewUtils.textOf((target as Email).resendPasswordEmail as TextInputEditText))
		// Collapses the app bar with animation.
		8 -> ((target as ImeRefreshing).appBar as AppBarLayout).setExpanded(false, true)
		24 -> EmailProvided(ViewUtils.textOf((target as MemberDateOfBirth).resendPasswordEmail as TextInputEditText))
		// Unlike case 12, this reads the field through `text.toString()` rather than
		// `ViewUtils.textOf`.
		10 -> PasswordProvided(((target as MemberEmail).firstInput as TextInputEditText).text.toString())
		// Selects the child keyed by the string form of the argument's first component.
		17 -> (target as OneOfLayout).setSelected((argument as RemoveHandlerBtn).first.toString())
		// Expands the description: it drops the line limit, hides "read more" and shows the
		// collapse control.
		19 -> {
			val details = target as MemberFirstName
			
			details.descriptionText.maxLines = Int.MAX_VALUE
			details.classesDetailsReadMoreText.isVisible = false
			details.classesDetailsCollapseText.isVisible = true
			Unit
		}
		22 -> SetupError((target as ClassParticipant).instagramUrl)
		12 -> LoginEvent(ViewUtils.textOf((target as MemberEmail).secondInput as TextInputEditText))
		// Makes the activity rebuild its options menu.
		7 -> (target as TrainerDetailsActivity).invalidateOptionsMenu()
		// Calls the listener to get a source stream, then maps it and wraps it in an operator
		// stage, building a new pipeline on each invoke.
		15 -> {
			val listener = target as TrainerFilterListener
			
			val stream = listener.invoke() as Stream
			val mapped = MapStream(stream, FunctionWrapper(8, TaggedMapper(26)), 1)
			OperatorStream(mapped, TaggedFunction(22), null, 0)
		}
		// `argument` must be a `Pair`. Each of its elements goes through the dialog to get one
		// stream. The streams are combined, passed through an operator stage seeded with an empty
		// list, and then mapped, in that order.
		14 -> {
			val filterDialog = target as ClassesFilterDialog
			
			val streams = toIterable(argument as Pair<*, *>).map { filterDialog.invoke(it) as Stream }
			val combined = CombineStream(5, streams, FunctionAdapter(TaggedMapper(22), 24))
			val operator = OperatorStream(combined, null, emptyList<Any>(), 0)
			MapStream(operator, FunctionAdapter(TaggedMapper(14), 12), 1)
		}
		4 -> EmailEntered(ViewUtils.textOf((target as Email).emailInput as TextInputEditText))
		// Mirrors the screen's `refreshing` flag onto the swipe-refresh indicator.
		9 -> {
			val screen = target as ClassesScreenView
			
			(screen.binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = screen.refreshing
			Unit
		}
		// Row factory for the activity-configuration list; each holder gets this screen as the
		// sink for its toggle events.
		0 -> {
			val screen = target as IntegrationDetailsView
			
			R.layout.activity_configuration_item to { view: View -> ActivityConfigurationViewHolder(screen, view) }
		}
		3 -> {
			val screen = target as MemberManagementView
			
			R.layout.family_member_check_in_item to { view: View -> ParticipantViewHolder(screen, view) }
		}
		// Returns a placeholder when the element is the collection itself, so `toString` does not
		// recurse forever on a self-containing collection.
		27 -> if (argument === target as AbstractCollection<*>) "(this Collection)" else argument.toString()
		// Always logs the message. It posts the message display to the main thread only while some
		// activity is current, and returns `Unit` either way.
		13 -> {
			val application = target as Application
			
			val message = argument as String
			
			Log.i("PG", message)
			if (CurrentActivityHolder.currentActivity != null) {
				val task = ShowMessageTask(2, application, message)
				MainThread.handler.post { task.invoke() }
			}
			Unit
		}
		// Returns the inverse of the flag as it was when this dispatcher was built, not as it is
		// when the click happens.
		1 -> {
			val configuration = target as ActivityConfiguration
			
			SettingsToggleEvent(configuration.id, !configuration.isTurnedOn)
		}
		26 -> {
			val dialog = target as OverlappingSessionsDialog
			
			R.layout.overlapping_session_item to { view: View -> SessionViewHolder(dialog, view) }
		}
		else -> {
			val rateClassItem = target as RateClassItem
			
			ClassDismissInput(rateClassItem.classId)
		}
	} }
}
