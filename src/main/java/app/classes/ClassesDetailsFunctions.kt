package app.classes

import classdetails.ClassesDetailsTrainerClick

/** A map step of the class details screen: hands each value to [mapper]; [kind] names the call site. */
class EventMapFunction(private val mapper: (Any?) -> Any?, val kind: Int) :
    io.reactivex.functions.Function<Any, Any> {
    override fun apply(value: Any): Any = mapper(value) ?: Unit
}

/** The same map step as [EventMapFunction], for the steps that end in a screen action. */
class ActionMapFunction(private val mapper: (Any?) -> Any?, val kind: Int) :
    io.reactivex.functions.Function<Any, Any> {
    override fun apply(value: Any): Any = mapper(value) ?: Unit
}

/** A tap on the trainer box of the class details. */
typealias TrainerBoxClickEvent = ClassesDetailsTrainerClick

/** Turns a family member's remove (kind 0) or sign-up (other kinds) tap into a booking action. */
typealias FamilyMemberEventMapper = FamilyBookingMapper
