package com.talsatro.nortevan.data

/** The title line of an alert. */
data class TitleData(val text: String)

/** The button of an alert. */
data class ButtonData(val text: String)
