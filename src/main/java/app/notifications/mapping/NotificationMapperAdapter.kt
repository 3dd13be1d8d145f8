package app.notifications.mapping

import output.StreamFunctionAdapter

/** Adapts the notifications history's lambdas to RxJava's function interfaces (see [StreamFunctionAdapter]); [kind] tells the call sites apart. */
class NotificationMapperAdapter(val kind: Int, target: Any) : StreamFunctionAdapter(target, kind)
