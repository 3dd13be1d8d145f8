/*
 * Wraps one deferred action, chosen by caseIndex and applied to target, behind a single
 * no-argument function type. Most indexes build a screen view object around a specific activity.
 * Others run a Runnable or Callable, create a MediaPlayer, hide an ImageView, register a lifecycle
 * observer or build a QR analyzer from the scanner's current layout. Nothing runs until invoke is
 * called, and every call repeats the work, so a view-building case returns a new object each time.
 */
package app.timeline

import android.graphics.RectF
import android.media.MediaPlayer
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.l0_2
import androidx.lifecycle.u0_2

import app.booking.BookedTrainingsView
import app.booking2.ClassesScreenView
import app.checkin.scan.QrCameraController
import app.checkin.scan.QrCodeAnalyzer
import app.clubs.selection.ClubSelectionScreen
import app.contract.payment.ContractDetailsView
import app.contracts.ContractsView
import app.core.NotificationsButtonBinding
import app.dispatch3.GoalWizardView
import app.home.HomeScreen
import app.notifications.NotificationsHistoryView
import app.torrerex.TrainingsView
import app.taldetra.TrainersView
import app.profile.filter.ActivitiesFilterScreen
import app.registration.RegistrationView
import goal.screen.GoalScreen
import integrations.IntegrationsScreen
import membercard.MemberCardView
import trainer.TrainerView
import trainer2.TrainerDetailsView2

import com.talsatro.nortevan.checkin.clubselection.CheckInClubSelectionActivity
import com.talsatro.nortevan.classes.ClassesActivity
import com.talsatro.nortevan.home.HomeActivity
import com.talsatro.nortevan.home.notifications.NotificationsHistoryActivity
import com.talsatro.nortevan.home.notifications.details.NotificationDetailsActivity
import com.talsatro.nortevan.login.email.EmailActivity
import com.talsatro.nortevan.profile.activities.ActivitiesActivity
import com.talsatro.nortevan.profile.activities.filter.ActivitiesFilterActivity
import com.talsatro.nortevan.profile.contracts.ContractsActivity
import com.talsatro.nortevan.profile.contracts.details.ContractDetailsActivity
import com.talsatro.nortevan.profile.delete.DeleteAccountActivity
import com.talsatro.nortevan.profile.edit.CameraActivity
import com.talsatro.nortevan.profile.goal.GoalActivity
import com.talsatro.nortevan.profile.goal.wizard.GoalWizardActivity
import com.talsatro.nortevan.profile.integrations.IntegrationsActivity
import com.talsatro.nortevan.profile.membercard.MemberCardActivity
import com.talsatro.nortevan.pt.booked.BookedTrainingsActivity
import com.talsatro.nortevan.pt.filter.PtTrainersFilterActivity
import com.talsatro.nortevan.pt.trainer.TrainerActivity
import com.talsatro.nortevan.pt.trainer.book.BookTorreRexActivity
import com.talsatro.nortevan.pt.trainers.PtTrainersActivity
import com.talsatro.nortevan.registration.RegistrationActivity
import com.talsatro.nortevan.trainers.details.TrainerDetailsActivity
import com.nortevan.perfectgymgo2.babelgroup.R

import app.lifecycle.LifecycleHost
import app.lifecycle.LifecycleObserverAdapter
import app.checkin.clubselection.CheckInClubSelectionView
import app.notifications.details.NotificationDetailsView
import app.login.email.EmailView
import app.profile.delete.DeleteAccountView

import java.util.concurrent.Callable

class SwitchInvoker(val caseIndex: Int, val target: Any?) : () -> Any? {
    /**
     * target is cast to the type each case needs, so pairing an index with a target of another
     * type fails with ClassCastException; any unlisted index, negative ones included, builds a
     * ClassesScreenView.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> ActivitiesView(target as ActivitiesActivity)
        1 -> l0_2.e(target as u0_2)
        // Returns Unit after running; case 3 instead passes back whatever the Callable returns.
        2 -> (target as Runnable).run()
        3 -> (target as Callable<*>).call()
        4 -> BookedTrainingsView(target as BookedTrainingsActivity)
        5 -> ActivitiesFilterScreen(target as ActivitiesFilterActivity)
        6 -> ClubSelectionScreen(target as PtTrainersFilterActivity)
        7 -> ContractsView(target as ContractsActivity)
        8 -> TrainerView(target as TrainerActivity)
        9 -> (target as NotificationsButtonBinding).openDatabase(":memory:")
        10 -> ContractDetailsView(target as ContractDetailsActivity)
        11 -> DeleteAccountView(target as DeleteAccountActivity)
        12 -> TrainingsView(target as BookTorreRexActivity)
        // MediaPlayer.create returns null when the player cannot be prepared, so this case can
        // yield null.
        13 -> MediaPlayer.create(target as CameraActivity, R.raw.shutter_click)
        14 -> HomeScreen(target as HomeActivity)
        // Setting visibility to 8, the platform's View.GONE, hides the image and frees its layout
        // space; the case returns Unit.
        15 -> {
            (target as ImageView).visibility = 8
            Unit
        }
        16 -> GoalScreen(target as GoalActivity)
        17 -> TrainersView(target as PtTrainersActivity)
        18 -> NotificationsHistoryView(target as NotificationsHistoryActivity)
        19 -> GoalWizardView(target as GoalWizardActivity)
        20 -> RegistrationView(target as RegistrationActivity)
        21 -> {
            // The LifecycleHost is held as a LifecycleOwner so its lifecycle can take the
            // observer; addObserver returns Unit, which becomes this case's result.
            val owner: LifecycleOwner = target as LifecycleHost
            owner.lifecycle.addObserver(LifecycleObserverAdapter(0, owner))
        }
        22 -> CheckInClubSelectionView(target as CheckInClubSelectionActivity)
        23 -> NotificationDetailsView(
            target as NotificationDetailsActivity
        )
        24 -> IntegrationsScreen(target as IntegrationsActivity)
        25 -> (target as QrCameraController)
            .let { inv ->
                val scanView = inv.scanView
                val viewFinder = scanView.viewFinder
                // Copies the frame edges into floats so the later division by the Int width and
                // height is float division, not integer division.
                val r =
                    RectF(viewFinder.left.toFloat(), viewFinder.top.toFloat(), viewFinder.right.toFloat(), viewFinder.bottom.toFloat())
                // Example: a frame of left 100, top 200, right 500, bottom 600 in a 600 by 1000
                // scan view gives about (0.167, 0.2, 0.833, 0.6). A zero width or height yields
                // infinity or NaN rather than an exception.
                val height = scanView.height
                val width = scanView.width
                // Normalizes the view finder frame to fractions of the scan view size
                QrCodeAnalyzer(
                    RectF(r.left.div(width), r.top.div(height), r.right.div(width), r.bottom.div(height)),
                    inv.scanSuccessListener
                )
            }
        26 -> EmailView(target as EmailActivity)
        27 -> MemberCardView(target as MemberCardActivity)
        28 -> TrainerDetailsView2(target as TrainerDetailsActivity)
        else -> ClassesScreenView(target as ClassesActivity, 0)
    }
}
