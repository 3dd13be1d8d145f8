/*
 * Renders perfect score state snapshots on an Android screen and turns user actions into events.
 * The init block inflates and binds the layout, then sends swipe refreshes, awards button clicks,
 * the points view's events, the levels view's show-more clicks and both dialogs' results into one
 * subject exposed as eventS. Each accept call pushes a state into the widgets and passes a dialog
 * config or null to each dialog presenter. Detaching from the window dismisses both dialogs.
 */
package perfectscore

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.nortevan.perfectgymgo2.babelgroup.R
import common.Translator
import common.emitTo
import confirmdialog.ConfirmDialog
import confirmdialog.ConfirmDialogPresenter
import confirmdialog.DetailedConfirmDialog
import databinding.PerfectScoreScreenBinding
import dialog.AdditionalButtonClicked
import dialog.DialogDismissed
import events.EventSource
import events.EventSubject
import io.reactivex.rxjava3.core.Observable
import screen.ActivityEventSink
import screen.prepareTranslations
import tab.ShowMoreLevelsClicked
import views.clicks
import views.getColorCompat
import views.inflateLayout
import views.refreshes
import views.setTitleRes
import views.setupWith

class PerfectScoreView(context: Context) : CoordinatorLayout(context, null), ActivityEventSink<PerfectScoreState?> {

  /**
   * Every stream set up in init feeds this subject, and eventS returns it typed as an EventSource.
   */
  private val eventSubject = EventSubject<Any>()
  /**
   * Two separate presenters, so the explanation and calculation-change dialogs are shown,
   * dismissed and reported independently.
   */
  private val explanationDialog = ConfirmDialogPresenter(context, true)
  private val calculationChangeDialog = ConfirmDialogPresenter(context, true)
  /**
   * Assigned in init only after inflation, because bind looks up the inflated child views.
   */
  private val views: PerfectScoreScreenBinding

  override val eventS: EventSource<Any>
    get() = eventSubject

  init {
    inflateLayout(R.layout.perfect_score_screen, true)
    views = PerfectScoreScreenBinding.bind(this)
    views.toolbar.setTitleRes(R.string.android_perfect_score_title)
    views.tabLayout.setupWith(
        views.oneOfLayout,
        R.string.android_perfect_score_your_points,
        R.string.android_perfect_score_levels)
    // Each pull-to-refresh gesture becomes a SwipeRefreshEvent; the spinner is switched only by
    // accept through isBusy.
    views.swipeToRefresh
        .refreshes()
        .map { SwipeRefreshEvent }
        .emitTo(eventS)
    views.checkAwardsBtn
        .clicks()
        .map { CheckNorteVanButtonClicked }
        .emitTo(eventS)
    // Events from the points view pass through unchanged, while the levels view below is narrowed
    // to ShowMoreLevelsClicked.
    views.perfectScoreYourPointsView.eventS
        .emitTo(eventS)
    views.perfectScoreLevelsView.eventS
        .ofType(ShowMoreLevelsClicked::class.java)
        .map { StartLevelsPreview }
        .emitTo(eventS)

    // Only dismissals of the explanation dialog are forwarded; other event types it emits are
    // dropped.
    explanationDialog
        .events
        .ofType(DialogDismissed::class.java)
        .map { DialogDismissedEvent }
        .emitTo(eventS)
    // The calculation-change events are split two ways: dismissal becomes
    // CalculationChangeDialogDismissed and the additional button becomes NavigateBack, then both
    // are merged into one stream.
    val calculationChangeEvents = calculationChangeDialog.events
    Observable.merge(
        calculationChangeEvents
            .ofType(DialogDismissed::class.java)
            .map { CalculationChangeDialogDismissed },
        calculationChangeEvents
            .ofType(AdditionalButtonClicked::class.java)
            .map { NavigateBack })
        .emitTo(eventS)
  }

  val toolbar: Toolbar
    get() = views.toolbar

  override fun accept(value: PerfectScoreState?) {
    views.perfectScoreYourPointsView.bindPoints(value)
    // Comparing with true treats a null state and isBusy false alike, so both stop the refresh
    // spinner.
    views.swipeToRefresh.isRefreshing = value?.isBusy == true

    // Tab colours follow the current level's colour resource; for a null state the previous
    // colours stay.
    value?.also {
      val accentColor = getColorCompat(it.currentLevel.color)
      val mutedColor = getColorCompat(R.color.colorRegular)
      views.tabLayout.setSelectedTabIndicatorColor(accentColor)
      views.tabLayout.setTabTextColors(mutedColor, accentColor)
    }

    // Shown only for a non-null state whose flag is set.
    views.checkAwardsBtn.isVisible = value?.isCheckAwardsButtonVisible ?: false

    // Built only when showPointsExplanation is set; otherwise the config is null, and that null is
    // still passed to show on every call.
    val explanationConfig = value
        ?.takeIf { it.showPointsExplanation }
        ?.run {
          // prepareTranslations runs before each Translator.t call, including the one inlined in
          // the dialog arguments.
          prepareTranslations()
          val title = Translator.t(R.string.android_perfect_score_explanation_dialog_title, null)
          prepareTranslations()
          val message = Translator.t(R.string.android_perfect_score_explanation_dialog_description, null)
          prepareTranslations()
          ConfirmDialog(
              title = title,
              message = message,
              cancelButtonText = null,
              confirmButtonText = Translator.t(R.string.android_perfect_score_explanation_dialog_confirm, null)
          )
        }
    explanationDialog.show(explanationConfig)

    val changeCalculationConfig = value
        ?.takeIf { it.showCalculationChangeDialog }
        ?.run {
          prepareTranslations()
          val title = Translator.t(R.string.android_perfect_score_calculation_logic_changed_title, null)
          prepareTranslations()
          val message = Translator.t(R.string.android_perfect_score_calculation_logic_changed_message, null)
          prepareTranslations()
          val confirmText = Translator.t(R.string.android_common_dialog_button_ok, null)
          prepareTranslations()
          // Unlike the explanation dialog, this one has a warning image and an additional details
          // button, whose click init maps to NavigateBack.
          DetailedConfirmDialog(
              title = title,
              message = message,
              imageResource = R.drawable.ic_warning,
              confirmButtonText = confirmText,
              additionalButtonText = Translator.t(R.string.android_common_dialog_button_details, null))
        }
    calculationChangeDialog.show(changeCalculationConfig)
  }

  /**
   * Both dialogs are dismissed before the superclass handling when the view leaves the window.
   */
  override fun onDetachedFromWindow() {
    explanationDialog.dismiss()
    calculationChangeDialog.dismiss()
    super.onDetachedFromWindow()
  }
}
