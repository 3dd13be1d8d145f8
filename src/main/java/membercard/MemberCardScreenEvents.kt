package membercard

import com.jakewharton.rxrelay2.Relay

/** The member card screen's state, under the name the view reads it by. */
typealias MemberCardsState = State

/** The close button of the member card screen was clicked. */
object CloseClick

/** The member card screen was pulled to refresh. */
object SwipeRefresh

/** Asks for the member cards (what mapper 0 of [ClassesActionMapper] emits for any input). */
object MemberCardsEvent

/** Emits [value] on this relay (a clicked family member card). */
fun <T : Any> Relay<T>.fireOnGLThread(value: T) = accept(value)
