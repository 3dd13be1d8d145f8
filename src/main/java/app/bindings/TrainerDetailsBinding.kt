package app.bindings

import android.widget.TextView

/**
 * The views of the membership search's e-mail screen that are read after it is built: the e-mail
 * field and its layout, the description, the loader, the chosen company's name and the toolbar.
 */
class TrainerDetailsBinding {
    var emailEditText: Any? = null
    var emailLayout: Any? = null
    var findMembershipEmailDescription: Any? = null
    var loader: Any? = null
    var selectedCompanyName: Any? = null
    var toolbar: Any? = null

    /** The e-mail field, as the submit step reads its text. */
    val emailInput: TextView get() = emailEditText as TextView
}
