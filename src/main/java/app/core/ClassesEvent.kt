package app.core

/** An event of the classes list: start booking a class, start cancelling a booking. */
abstract class ClassesEvent
