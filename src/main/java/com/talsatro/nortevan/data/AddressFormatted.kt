package com.talsatro.nortevan.data

/** The club's address as text ([getFormatted]), under the name the club contacts tab reads. */
val String.formatted: String
    get() = getFormatted()
