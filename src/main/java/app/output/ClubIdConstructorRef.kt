/*
 * Casts its argument to a nullable Long and wraps it in a ClubFlowProducer, through one shared
 * instance.
 */
package app.output

class ClubIdConstructorRef : Function1<Any?, Any?> {

    companion object {
        val CONSTRUCTOR = ClubIdConstructorRef()
    }

    override fun invoke(p1: Any?): Any? {
        val a = p1 as Long?
        return ClubFlowProducer(a)
    }

}
