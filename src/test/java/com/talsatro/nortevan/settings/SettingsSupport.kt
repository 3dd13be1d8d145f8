/*
 * Advances the driver by n steps, ten unless given, and returns it for chaining.
 */
package com.talsatro.nortevan.settings

import com.talsatro.nortevan.AppDriver

internal fun AppDriver.steps(n: Int = 10): AppDriver { repeat(n) { step() }; return this }
