package com.talsatro.nortevan.data

/** The location as text ([getFormatted]), under the name the club contacts tab reads. */
val Location.formatted: String
    get() = getFormatted()
