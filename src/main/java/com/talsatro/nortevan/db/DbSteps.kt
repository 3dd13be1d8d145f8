package com.talsatro.nortevan.db

/**
 * The database helpers' steps that RepoInvoker runs (DbUtils.kt's file class, which Kotlin cannot
 * name, holds the helpers themselves): each applies the step's function to the value.
 */
object DbSteps {
    /** The query that [step] runs for the value. */
    fun runQuery(step: (Any?) -> Any?, value: Any?): Any? = step(value)

    /** The update that [step] runs for the value. */
    fun runUpdate(step: (Any?) -> Any?, value: Any?): Any? = step(value)
}
