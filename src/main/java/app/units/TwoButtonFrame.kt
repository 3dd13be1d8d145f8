package app.units

import com.talsatro.nortevan.data.Units

/** The units the member chose, as the frame reads them. */
class UnitsSettings(val units: Units)

/** A frame with two buttons (referrals and notifications) that draws with the member's units. */
class TwoButtonFrame(val settings: UnitsSettings)
