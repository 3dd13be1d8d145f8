package app.calendar

import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.widget.CompanyView

/** The title and subtitle views of a [CompanyView]. */
class CompanyViewTexts(val companyViewTitle: TextView, val companyViewSubtitle: TextView)

/** Looks up the title and subtitle views that the company_view layout inflated into this view. */
val CompanyView.binding: CompanyViewTexts
    get() = CompanyViewTexts(findViewById(R.id.companyViewTitle), findViewById(R.id.companyViewSubtitle))
