package app.contexts

/** One element of a coroutine context (a dispatcher, a job, a thread-local value ...). */
typealias Attribute = kotlin.coroutines.CoroutineContext.Element
