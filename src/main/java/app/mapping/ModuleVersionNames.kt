package app.mapping

import app.delegates.ModuleFinder
import app.delegates.ModuleResult

// The module version policy's members under the names MappingFunctions reads.

/** The version of the module bundled with the app, 0 when there is none. */
fun ModuleFinder.getInstalledVersion(context: android.content.Context, moduleId: String): Int =
    zza(context, moduleId)

/** The version that Play services offers; [forceStaging] as the library passes it. */
fun ModuleFinder.getLatestVersion(context: android.content.Context, moduleId: String, forceStaging: Boolean): Int =
    zzb(context, moduleId, forceStaging)

var ModuleResult.installedVersion: Int
    get() = localVersion
    set(value) { localVersion = value }

var ModuleResult.latestVersion: Int
    get() = remoteVersion
    set(value) { remoteVersion = value }

var ModuleResult.status: Int
    get() = selection
    set(value) { selection = value }
