package xe

/**
 * The serializer of the sessions library's stored session data (absent from its 2.0.7 jar): [a]
 * starts the new session a fresh value holds.
 */
class g0_2(@JvmField val a: SessionStarter)

/**
 * Starts sessions with the library's SessionGenerator ([generator]; internal to the library, so it
 * is called by reflection): [a] starts one after [current] (null: none).
 */
class SessionStarter(private val generator: Any) {
    // The 2.0.7 generator keeps the current session itself, so [current] is not passed on.
    fun a(current: Any?): Any = generator.javaClass.getMethod("generateNewSession").invoke(generator)
}
