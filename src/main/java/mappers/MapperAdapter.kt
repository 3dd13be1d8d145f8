package mappers

import output.StreamFunctionAdapter

/** Adapts the classes screen's mappers (StreamMappers, BookingLambdas) to RxJava's function interfaces; [kind] tells the call sites apart. */
class MapperAdapter(kind: Int, target: Any) : StreamFunctionAdapter(target, kind)
