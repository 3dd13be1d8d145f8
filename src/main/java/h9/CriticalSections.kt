package h9

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/**
 * A critical section of the event store's synchronization guard, under its restored short name:
 * [i] is the section's body, run while the guard is held.
 */
interface b_2<T> : SynchronizationGuard.CriticalSection<T> {
    fun i(): T

    override fun execute(): T = i()
}
