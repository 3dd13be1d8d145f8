package kd

/** Firebase's main-thread executor (a library-private enum), read through reflection. */
object j_2 {
    val INSTANCE: Any
        get() = Class.forName("com.google.firebase.concurrent.UiExecutor").enumConstants!![0]
}
