/*
 * Three torch button states: lit, unlit, or not shown at all.
 */
package com.talsatro.nortevan.checkin.qrcode.scanner

internal enum class TorchButtonState { ON, OFF, INVISIBLE }
