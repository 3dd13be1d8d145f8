package app.transport

/** Where an event is sent: the backend name, the priority and the extras (the transport runtime's). */
typealias TransportContext = com.google.android.datatransport.runtime.TransportContext
