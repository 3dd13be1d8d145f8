/*
 * Holds a list of companies as a value: equality and hash follow the list contents, and the text
 * form prints as State rather than CompaniesState.
 */
package app.companies

import com.talsatro.nortevan.data.Company

class CompaniesState(val companies: List<Company>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompaniesState) return false

        if (companies != other.companies) return false

        return true
    }

    override fun hashCode(): Int {
        return companies.hashCode()
    }

    override fun toString(): String {
        return "State(companies=$companies)"
    }


}
