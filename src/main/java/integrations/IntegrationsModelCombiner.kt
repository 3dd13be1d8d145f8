package integrations

/** Combines the integrations list and the busy flag into the screen's [State] (see [StateCombiner]). */
typealias IntegrationsModelCombiner = StateCombiner
