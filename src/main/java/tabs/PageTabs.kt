package tabs

/** A tab of a paged screen, chosen by the user; [position] is the page it shows. */
data class PageTab(@JvmField val position: Int)

/** Takes each tab the user chooses. */
fun interface PageTabListener {
    fun accept(value: PageTab?)
}
