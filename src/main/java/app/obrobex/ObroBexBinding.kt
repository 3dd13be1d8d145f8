package app.obrobex

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The views of dialog_company_unavailable that the dialog keeps. */
class ObroBexBinding(
    /** The row of contact buttons, shown when the company is not universal. */
    val layout: LinearLayout,
    val description: TextView,
    val email: ImageView,
    val map: ImageView,
    val okButton: Button,
    val phone: ImageView,
)
