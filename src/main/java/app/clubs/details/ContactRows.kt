package app.clubs.details

import androidx.recyclerview.widget.RecyclerView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.clubs.details.tab.ClubContactsView

/** How many contact rows a contacts tab lists. */
class ContactRows(val size: Int)

/** The contacts tab's rows, as a contact row reads them to size itself. */
val ClubContactsView.views: ContactRows
    get() = ContactRows(findViewById<RecyclerView>(R.id.contactsView)?.adapter?.itemCount ?: 0)
