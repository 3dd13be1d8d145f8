package app.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

/** The views of the goal details form: the name, target and tracking-app fields, the icon and the type. */
class ActivityDetailsViews(
    val background: View,
    val goalNameLayout: TextInputLayout,
    val goalNameEdit: EditText,
    val icon: ImageView,
    val targetLayout: TextInputLayout,
    val targetEdit: EditText,
    val targetUnit: TextView,
    val trackingAppLayout: TextInputLayout,
    val trackingAppEdit: EditText,
    val type: TextView,
)
