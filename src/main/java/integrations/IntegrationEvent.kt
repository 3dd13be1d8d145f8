package integrations

/** An event of the integrations screen: choose, connect or refresh an integration. */
abstract class IntegrationEvent
