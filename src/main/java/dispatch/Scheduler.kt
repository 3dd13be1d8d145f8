package dispatch

import java.util.concurrent.ScheduledExecutorService

/** Runs tasks after a delay (timeouts are scheduled on it). */
interface Scheduler : ScheduledExecutorService
