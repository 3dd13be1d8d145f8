package app.torrerex

/** An answer given in the training's booking dialog, [event] as the dialog sent it. */
data class DialogAction(val event: Any) : ScreenEvent()

/** The personal training booking dialog's events. */
sealed class PTBookingDialogAction : ScreenEvent() {
    /** An answer given in the dialog, [event] as the dialog sent it. */
    data class DialogAction(val event: Any) : PTBookingDialogAction()
}

/** The personal training cancelling dialog's events. */
sealed class PTCancellingDialogAction : ScreenEvent() {
    /** An answer given in the dialog, [event] as the dialog sent it. */
    data class DialogAction(val event: Any) : PTCancellingDialogAction()
}

/** The dialog warning that the training overlaps a booked class. */
sealed class OverlappingDialogAction : ScreenEvent() {
    /** The member books the personal training all the same. */
    object ConfirmPt : OverlappingDialogAction()
}

/** The class booking dialog's events. */
sealed class ClassBookingAction : ScreenEvent() {
    /** An answer given in the dialog, [event] as the dialog sent it. */
    data class DialogAction(val event: Any) : ClassBookingAction()
}

/** The dialog offering a product, shown when the member has none that books the training. */
sealed class BuyProductDialogAction : ScreenEvent() {
    /** The member chose to buy one. */
    object BuyProduct : BuyProductDialogAction()
}

/** The dialog saying that the product can only be bought at the club. */
sealed class AtTheClubAction : ScreenEvent() {
    /** The member closed it. */
    object GotIt : AtTheClubAction()
}
