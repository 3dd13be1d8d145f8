/*
 * Cancel event carrying a cancelling toggle, built from dialog results in EventMapper.
 */
package app.booking

import torrerex.booking.CancellingToggle as a4_2

data class Cancelling(val event: a4_2) : CancelEvent()
