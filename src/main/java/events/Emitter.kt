package events

import com.jakewharton.rxrelay2.PublishRelay

/** The relay a fetch re-triggers itself on (a retry after a 429 is sent here). */
typealias Emitter = PublishRelay<Unit>
