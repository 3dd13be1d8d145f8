package app.units

import com.talsatro.nortevan.data.Units

/** What the referrals button opens: a list drawn with the member's [units]. */
data class RcViewAdapter(val units: Units)
