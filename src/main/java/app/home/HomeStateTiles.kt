package app.home

// The home tiles' flags, under the names the home screen passes them to the tile holder's
// CompanyState (by position: generate QR, scan QR, buy products, facility, courses).

/** Whether the tile that generates the check-in QR code shows. */
internal val HomeState.tiles: Boolean get() = checkInGenerateQrCodeEnabled

/** Whether the tile that scans the club's check-in QR code shows. */
internal val HomeState.qrCodeEnabled: Boolean get() = checkInScanQrCodeEnabled

/** Whether the tile that buys products shows. */
internal val HomeState.membershipsEnabled: Boolean get() = productPaymentsEnabled

/** Whether the facility booking tile shows. */
internal val HomeState.marketEnabled: Boolean get() = facilityBookingEnabled

/** Whether the courses booking tile shows. */
internal val HomeState.facilitiesEnabled: Boolean get() = coursesBookingEnabled
