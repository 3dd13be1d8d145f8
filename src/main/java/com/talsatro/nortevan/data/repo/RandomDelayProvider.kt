package com.talsatro.nortevan.data.repo

import kotlin.random.Random

/**
 * The wait before a request that the server turned away as too many (429) is sent again: a random
 * time, so that the apps that were turned away together do not come back together.
 */
object RandomDelayProvider {
    private const val MIN_DELAY_MS = 1_000L
    private const val MAX_DELAY_MS = 10_000L

    /** A delay in milliseconds, between one and ten seconds. */
    @JvmStatic
    fun getDelay(): Long = Random.nextLong(MIN_DELAY_MS, MAX_DELAY_MS + 1)
}
