package app.clubs.details

import app.norsalia.ChooseClubs
import com.talsatro.nortevan.data.NorsaLiaType

/** The filter the club chooser picked, under the name the app event gives it. */
val ChooseClubs.filterType: NorsaLiaType get() = filter
