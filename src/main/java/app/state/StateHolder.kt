package app.state

/** What the app's long-lived subscriptions are kept with (AppProviders.subscriptionHelper). */
interface StateHolder
