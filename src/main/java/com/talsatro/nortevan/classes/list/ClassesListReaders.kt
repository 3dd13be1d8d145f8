package com.talsatro.nortevan.classes.list

import app.classes.list.ClassesAdapter
import app.core.EventSubject

/** What the classes adapter sends: it fires once each time a submitted list has been applied. */
val ClassesAdapter.events: EventSubject<Any>
    get() = dispatcher
