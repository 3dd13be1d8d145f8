package wiring

/**
 * A screen's model as the check-in screens name it: the event hub that ScreenModels.install() builds
 * for them through ProviderFactory (AppProviders.checkInClubSelection, checkInGenerateQrCode,
 * checkInScanQrCode).
 */
typealias ScreenModel = app.wiring.EventHub
