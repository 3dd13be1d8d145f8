package dialog

/**
 * What a dialog reports: its buttons, its dismissal, and the two answers of the settings toggle
 * dialogs. Every event is a value without data, so screens compare them with `==` or filter them
 * with `ofType`.
 */
interface DialogEvent

/** The answer of a confirmation dialog: positive (confirm) or negative (cancel / dismiss). */
sealed class DialogResult : DialogEvent

object DialogPositive : DialogResult()

object DialogNegative : DialogResult()

/** The confirm button's event, the same value as [DialogPositive]. */
typealias DialogConfirmed = DialogPositive

/** The cancel button's or the dismissal's event, the same value as [DialogNegative]. */
typealias DialogDismissed = DialogNegative

/** The dialog's additional (details) button. */
object AdditionalButtonClicked : DialogEvent

/** The three buttons of an alert dialog. */
object DialogPositiveClick : DialogEvent

object DialogNegativeClick : DialogEvent

object DialogNeutralClick : DialogEvent

/** Accepting and cancelling a dialog that an activity shows. */
object DialogAcceptEvent : DialogEvent

object DialogCancelEvent : DialogEvent

/**
 * The two answers of the settings toggle dialogs (referrals and notifications); a `when` over a
 * SettingsToggleEvent needs no else branch.
 */
sealed class SettingsToggleEvent : DialogEvent

object ReferralsEvent : SettingsToggleEvent()

object NotificationsEvent : SettingsToggleEvent()

/** Screen events that turn notifications on and start the referrals screen. */
object EnableNotifications

object InitReferrals
