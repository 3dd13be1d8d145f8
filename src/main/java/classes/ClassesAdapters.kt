package classes

import output.StreamFunctionAdapter

/** Adapts the classes screen's steps (ClassesLambdas, StreamMappers, ReducerLambdas) to RxJava's function interfaces; [kind] tells the call sites apart. */
class ClassesOperator(target: Any, kind: Int) : StreamFunctionAdapter(target, kind)

/** Adapts the classes screen's paging, filters and booking steps to RxJava's function interfaces; [kind] tells the call sites apart. */
class ClassesTransform(target: Any, kind: Int) : StreamFunctionAdapter(target, kind)
