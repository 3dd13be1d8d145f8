package app.details

import android.widget.ImageView
import android.widget.TextView

/**
 * The views of an overlapping-session row, set once when the holder is made.
 */
class ActivityDetailsViews {
    lateinit var clubName: TextView
    lateinit var clubZoneImage: ImageView
    lateinit var clubZone: TextView
    lateinit var duration: TextView
    lateinit var familyMembers: TextView
    lateinit var familyMembersImage: ImageView
    lateinit var sessionName: TextView
    lateinit var time: TextView
    lateinit var trainerImage: ImageView
    lateinit var trainerName: TextView
}
