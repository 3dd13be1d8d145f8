package com.talsatro.nortevan.data

/**
 * One club row: in the club list (with its address and formatted distance, a star when it is a
 * favourite), and as the club chosen in the trainers and products filters, where only id and name
 * matter.
 */
data class ClubItem(
    val id: Long,
    val name: String,
    val isFavourite: Boolean = false,
    val address: String? = "",
    val distanceFormatted: String? = null,
) {
    /**
     * The trainers filter builds its chosen club naming the favourite flag `wasVisited`; it is
     * [isFavourite].
     */
    constructor(id: Long, name: String, wasVisited: Boolean) : this(id, name, wasVisited, "", null)
}
