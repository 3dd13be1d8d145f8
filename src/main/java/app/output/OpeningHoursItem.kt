/*
 * Stores optional open and close times with an open-all-hours flag and a closed flag; equality
 * comes from the data class, while hashCode and toString are written by hand.
 */
package app.output

data class OpeningHoursItem(
    val openFrom: String?,
    val openUntil: String?,
    val isOpen247: Boolean,
    val isClosed: Boolean
) {
    fun with24HourClose(): OpeningHoursItem {
        // Returns a copy with openUntil set to "24:00" and every other field kept, leaving the
        // receiver unchanged.
        return OpeningHoursItem(openFrom, "24:00", isOpen247, isClosed)
    }

    // Combines the fields in the order isOpen247, isClosed, openFrom, openUntil.
    override fun hashCode(): Int {
        var result = isOpen247.hashCode()
        result = result * 31 + isClosed.hashCode()
        result = result * 31 + (openFrom?.hashCode() ?: 0)
        return result * 31 + (openUntil?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "OpeningHoursItem(isOpen247=" + isOpen247 + ", isClosed=" + isClosed + ", openFrom=" + openFrom + ", openUntil=" + openUntil + ")"
    }
}
