package sinks

/** The observer a stream step hands its values and its error to (RxJava 2). */
typealias EventSink = io.reactivex.Observer<Any?>
