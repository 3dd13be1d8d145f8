/*
 * Immutable row data for one club in the classes filter: stable id, display texts, checked and
 * favourite flags.
 */
package app.classes.filter

import app.navigation.StableIdItem as Identifiable

data class ClassesFilterClubItem(
            override val id: Long,
            val name: String,
            val address: String?,
            val distanceFormatted: String?,
            val isChecked: Boolean,
            val isFavourite: Boolean
    ): Identifiable
