package com.talsatro.nortevan.data

import java.util.Locale

/** The place as "latitude, longitude", five decimals each. */
fun Location.getFormatted(): String = String.format(Locale.US, "%.5f, %.5f", latitude, longitude)
