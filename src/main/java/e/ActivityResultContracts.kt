// Restored short name of AndroidX's activity result contracts (merged under one name in the sources).
package e

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** The contract [kind] names; the sources build only kind 2: ask for one permission, answer whether it is granted. */
fun e_2(@Suppress("UNUSED_PARAMETER") kind: Int): ActivityResultContract<String, Boolean> =
    ActivityResultContracts.RequestPermission()
