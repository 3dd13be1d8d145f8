package app.core

/** A known problem of a device's camera that the camera code works around. */
typealias DeviceQuirk = androidx.camera.core.impl.Quirk
