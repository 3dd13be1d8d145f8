package app.view

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the charges view that are read after it is built: the pay button, header, text and the three payment state layouts. */
class TrainerDetailsBinding {
    lateinit var chargePaymentButton: TextView
    lateinit var chargePaymentFailureLay: ConstraintLayout
    lateinit var chargePaymentHeader: TextView
    lateinit var chargePaymentInProgressLay: ConstraintLayout
    lateinit var chargePaymentSuccessLay: ConstraintLayout
    lateinit var chargePaymentText: TextView
}
