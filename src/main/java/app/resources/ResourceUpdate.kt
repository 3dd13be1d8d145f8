package app.resources

/** A refresh target of this package, under the name the resource refresh readers use. */
typealias ResourceUpdate = app.refresh.RefreshPayload
