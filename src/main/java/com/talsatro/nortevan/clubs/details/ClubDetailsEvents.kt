package com.talsatro.nortevan.clubs.details

import com.talsatro.nortevan.data.ViewClassTag

/** A classes tag [tag] of the club was picked; [id] is the selected id. */
data class ClassTagSelected(val id: Long, val tag: ViewClassTag)

/** Open the club's page or media link [url]. */
data class OpenUrl(val url: String)
