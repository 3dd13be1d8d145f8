/*
 * Screen event holding chosen class details; EventMapper kind 18 creates it.
 */
package app.booking2

import com.talsatro.nortevan.data.ClassesDetails

data class ChooseDetailsEvent(val details: ClassesDetails) : ScreenEvent() {
    override fun toString(): String = "ChooseDetails(details=$details)"
}
