package com.talsatro.nortevan.data

/** The club's address as the club rows show it: the server's text. */
fun String.getFormatted(): String = this
