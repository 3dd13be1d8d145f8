/*
 * Route state holding an optional query string; equality, hash and text all use that string alone,
 * so two null queries compare equal.
 */
package app.companies

class ChangeQuery(val query: String?) : DisabledRouteState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeQuery) return false

        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        return query?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ChangeQuery(query=$query)"
    }

}
