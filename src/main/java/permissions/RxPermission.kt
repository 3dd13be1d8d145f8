/*
 * One permission outcome: its name, whether it was granted, and whether a rationale should be
 * shown.
 */
package permissions

data class RxPermission(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean
)
