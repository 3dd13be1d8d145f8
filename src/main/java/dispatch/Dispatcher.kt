package dispatch

import java.util.concurrent.Executor

/** Runs the tasks handed to it, on its own thread or threads. */
fun interface Dispatcher : Executor
