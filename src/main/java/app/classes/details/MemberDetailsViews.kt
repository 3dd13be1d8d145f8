package app.classes.details

import android.view.View
import android.widget.TextView

/** The form whose input takes the e-mail a new password is sent to. */
class MemberDateOfBirth(val resendPasswordEmail: View)

/** The class description with its read-more and collapse links. */
class MemberFirstName(
    val descriptionText: TextView,
    val classesDetailsReadMoreText: View,
    val classesDetailsCollapseText: View,
)
