package app.classes.details

import android.view.View
import android.widget.TextView

/** The former-Facebook reset screen's views: its input takes the e-mail a new password is sent to. */
typealias MemberDateOfBirth = app.views.ResetPasswordFacebookScreenBinding

/** The class description with its read-more and collapse links. */
class MemberFirstName(
    val descriptionText: TextView,
    val classesDetailsReadMoreText: View,
    val classesDetailsCollapseText: View,
)
