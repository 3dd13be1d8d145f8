package app.payment

/** In the payment choice, the member chose to pay only the outstanding charges. */
object PayOnlyOutstandingClicked
