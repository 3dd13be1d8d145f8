package app.navigation

/** The entry QR codes built on the device (generateEmergencyQrCode), under the name the app model's provider uses. */
typealias NorteVanQrCodeUtils = SingletonHolder

/** The exact-alarm permission check, under the name the app model's provider uses. */
typealias AlarmUtils = ContextLazyHolder

/** The app's install time, under the name the app model's provider uses. */
typealias SystemUtils = InstallTimeTracker
