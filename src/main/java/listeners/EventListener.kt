package listeners

/** Listens to the events of the object it is registered with. */
interface EventListener
