package app.rx

/** A bare signal (a click, a pull to refresh ...): the stream's item carries no value. */
typealias Trigger = Unit
