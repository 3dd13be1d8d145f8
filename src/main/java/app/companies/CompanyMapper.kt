/*
 * Function object that ignores its argument and wraps the company id: case 0 yields
 * CompanyIdSource, any other case SelectMembership.
 */
package app.companies

import app.mapping3.SelectMembership
import com.talsatro.nortevan.data.Company

class CompanyMapper constructor(val company: Company, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> return CompanyIdSource(company.id)
            else -> return SelectMembership(company.id)
        }
    }
}
