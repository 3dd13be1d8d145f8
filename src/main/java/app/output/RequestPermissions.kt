/*
 * An AppOutput carrying the permission strings as one ordered list.
 */
package app.output

data class RequestPermissions(val permissions: List<String>) : AppOutput()
