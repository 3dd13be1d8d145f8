package attribute

/** A coroutine context element that sets up thread state while its coroutine runs. */
typealias MatchingAttribute = kotlinx.coroutines.ThreadContextElement<*>
