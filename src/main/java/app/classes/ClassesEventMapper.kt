package app.classes

/** One of the classes screens' event mappers, as the stream adapters call it: event in, result out. */
typealias ClassesEventMapper = (Any?) -> Any?
