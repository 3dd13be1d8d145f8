/*
 * Immutable value with hand-written equality, hashing and text. Equality compares the fifteen
 * constructor values. Hashing and toString also fold in fixed values for fields this class does
 * not carry, so those fields keep their slots in the hash and in the printed text.
 */
package app.calendar

class ProgressState(
    val name: String,
    val target: String,
    val subtitleTop: String?,
    val titleTop: String?,
    val progress: Int?,
    val divider: Boolean,
    val subtitleLeft: String?,
    val subtitleRight: String?,
    val subtitleBottom: String?,
    val titleBottom: String?,
    val bottomRightImageUrl: String?,
    val checkItems: List<Any?>,
    val table: List<Any?>,
    val button: String?,
    val summary: String?
) {

    /**
     * Lists compare element by element, so checkItems and table match only when they hold equal
     * items in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressState) return false

        if (name != other.name) return false
        if (target != other.target) return false
        if (subtitleTop != other.subtitleTop) return false
        if (titleTop != other.titleTop) return false
        if (progress != other.progress) return false
        if (divider != other.divider) return false
        if (subtitleLeft != other.subtitleLeft) return false
        if (subtitleRight != other.subtitleRight) return false
        if (subtitleBottom != other.subtitleBottom) return false
        if (titleBottom != other.titleBottom) return false
        if (bottomRightImageUrl != other.bottomRightImageUrl) return false
        if (checkItems != other.checkItems) return false
        if (table != other.table) return false
        if (button != other.button) return false
        return summary == other.summary
    }

    // Fields that always hold the same value still take their place in the hash.
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + target.hashCode()
        // The fixed false adds the same amount to every instance, so it never tells two objects
        // apart; it only shifts the result.
        result = 31 * result + false.hashCode() // trophy
        result = 31 * result + (subtitleTop?.hashCode() ?: 0)
        result = 31 * result + (titleTop?.hashCode() ?: 0)
        // Multiplying without adding works as if a null field's zero hash were added.
        result = 31 * result // subtitleMiddle
        result = 31 * result // titleMiddle
        // A null progress and a progress of 0 hash alike, though equals tells them apart; this
        // only causes a hash collision.
        result = 31 * result + (progress ?: 0)
        result = 31 * result + divider.hashCode()
        result = 31 * result + false.hashCode() // wreath
        result = 31 * result + false.hashCode() // ornament
        result = 31 * result + (subtitleLeft?.hashCode() ?: 0)
        result = 31 * result + (subtitleRight?.hashCode() ?: 0)
        result = 31 * result + (subtitleBottom?.hashCode() ?: 0)
        result = 31 * result + (titleBottom?.hashCode() ?: 0)
        result = 31 * result + (bottomRightImageUrl?.hashCode() ?: 0)
        result = 31 * result // bottomLeftTextLine1
        result = 31 * result // bottomLeftTextLine2
        result = 31 * result // badgeText
        result = 31 * result // badgeTextColorRes
        result = 31 * result // badgeBackgroundColorRes
        // List hashes depend on element order, which matches the ordered comparison in equals.
        result = 31 * result + checkItems.hashCode()
        result = 31 * result + table.hashCode()
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + (summary?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The fixed fields print as false or null whatever the state holds.
        return "State(name=$name, target=$target, trophy=false, subtitleTop=$subtitleTop, titleTop=$titleTop, subtitleMiddle=null, titleMiddle=null, progress=$progress, divider=$divider, wreath=false, ornament=false, subtitleLeft=$subtitleLeft, subtitleRight=$subtitleRight, subtitleBottom=$subtitleBottom, titleBottom=$titleBottom, bottomRightImageUrl=$bottomRightImageUrl, bottomLeftTextLine1=null, bottomLeftTextLine2=null, badgeText=null, badgeTextColorRes=null, badgeBackgroundColorRes=null, checkItems=$checkItems, table=$table, button=$button, summary=$summary)"
    }
}
