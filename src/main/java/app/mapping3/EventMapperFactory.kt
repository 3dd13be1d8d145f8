package app.mapping3

import output.StreamFunctionAdapter

/** Adapts the club filter's event mappers to RxJava's function interfaces (see [StreamFunctionAdapter]); [kind] tells the call sites apart. */
class EventMapperFactory(target: Any, kind: Int) : StreamFunctionAdapter(target, kind)
