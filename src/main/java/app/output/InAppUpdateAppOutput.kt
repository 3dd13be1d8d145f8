/*
 * Data holder for one event stream; equality and hashing compare it.
 */
package app.output

import app.reactive.EventStream

data class InAppUpdateAppOutput(val shouldCheckForInAppUpdate: EventStream<*>) {
}
