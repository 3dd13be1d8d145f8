package scopes

/** A refresh of all the member's data, when no narrower scope is named. */
data object DefaultRefreshScope
