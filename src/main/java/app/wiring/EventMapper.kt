package app.wiring

/**
 * The application's event mappings (permissions, location and network into app events, and the
 * tracking filters) under the name NorteVanApplication uses: the same merged lambda as
 * AppEventMapper, whose cases 0 to 4 they are.
 */
typealias EventMapper = AppEventMapper
