/*
 * Supplies a text view from a CompanyView's binding on each call: kind 0 returns the title view,
 * and any other kind returns the subtitle view.
 */
package app.calendar

import android.widget.TextView
import com.talsatro.nortevan.widget.CompanyView

class CompanyTextSupplier(val view: CompanyView, val kind: Int) : () -> TextView {

    override fun invoke(): TextView {
        with(view.binding) {
            return when (kind) {
                0 -> {
                    companyViewTitle
                }
                else -> {
                    companyViewSubtitle
                }
            }
        }
    }

}
