package app.output

import com.talsatro.nortevan.appmodel.navigation.Screen

/*
 * Values that the mappers of this package give back: signals that carry nothing, and the small
 * outputs built from one value.
 */

/** The signal a mapper gives after it ran its step only for the effect. */
object ActionWrapper

/** The signal that an action finished. */
object ActionDone

/** The signal that a step is done; the caller drops what the step gave. */
object Done

/** Nothing is running: the resend-e-mail flow is back at rest. */
object Idle

/** An output that asks the app for nothing. */
object EmptyAppOutput : AppOutput()

/** The output that sets a flag of the app (the mapper gives it when its input says so). */
object FlagOutput : AppOutput()

/** The output that records that a permission was asked for. */
object PermissionFlagOutput : AppOutput()

/** The activity types of the account, or null when there are none. */
data class ActivityTypesOutput(val types: List<*>?) : AppOutput()

/** A messaging token, or null when there is none. */
data class Token(val value: String?)

/** The messaging token that a lookup gave, or null. */
data class TokenResult(val value: String?)

/** Where a pushed message leads: its [value] and an optional [extra] part. */
data class PushTarget(val value: String, val extra: Any?)

/** A request to open [screen], with the [code] its result is sent back under. */
data class ScreenRequest(val screen: Screen, val code: Int)

/** A command of the device registration flow (register or unregister the messaging token). */
typealias Command = AppOutput

/** A value that a transform gives; the reader casts it further. */
typealias MappedValue = Any

/** A state that a transform gives; the reader casts it further. */
typealias MappedState = Any

/** What a step gave; the reader casts it further. */
typealias Outcome = Any

/** One row of a list the mappers read. */
typealias Entry = Any

/** A row of the activities filter. */
typealias FilterItem = app.profile.filter.FilterItem

/** The club whose flow starts, by its id; null for none. */
data class ClubFlowProducer(val clubId: Long?)

/** The club whose flow ends, by its id; null for none. */
data class ClubFlowConsumer(val clubId: Long?)
