/*
 * Holds the views of one member's check-in code card, taken from an inflated qr_code_content root.
 * bind looks up every child by id at once, so a layout missing any of them fails when it is bound.
 */
package app.bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.nortevan.perfectgymgo2.babelgroup.R

/** The views of qr_code_content: one member's check-in code. */
class QrCodeContentBinding(
    val root: ConstraintLayout,
    val codeText: TextView,
    val endTimeText: TextView,
    val invalidText: Group,
    val nameText: TextView,
    val photo: ShapeableImageView,
    val qrImage: ImageView,
) {
    companion object {
        /** A missing view throws, and the message names its resource. */
        @JvmStatic
        fun bind(view: View): QrCodeContentBinding {
            // T is inferred from the constructor parameter that each call fills, so a view of
            // another class under that id fails its cast here.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The root itself must be the ConstraintLayout, or the cast throws ClassCastException.
            // The finds follow the constructor's order.
            return QrCodeContentBinding(
                view as ConstraintLayout,
                find(R.id.codeText),
                find(R.id.endTimeText),
                find(R.id.invalidText),
                find(R.id.nameText),
                find(R.id.photo),
                find(R.id.qrImage),
            )
        }
    }
}
