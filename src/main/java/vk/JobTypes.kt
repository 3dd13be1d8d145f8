// Restored short names of kotlinx.coroutines.Job, as the sources use them.
package vk

typealias r_2 = kotlinx.coroutines.Job
typealias JobKey = kotlinx.coroutines.Job.Key
