package com.talsatro.nortevan.membershipbar

/** The membership bar's button was tapped, whatever membership state it showed. */
object ContinueEvent
