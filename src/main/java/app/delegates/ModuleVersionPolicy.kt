package app.delegates

import com.google.android.gms.dynamite.DynamiteModule

// Play services' module version policy, under the names the restored files use.

/** Picks the local or the remote copy of a module from their versions. */
typealias ModuleLoader = DynamiteModule.VersionPolicy

/** Looks up a module's installed (local) and latest (remote) version. */
typealias ModuleFinder = DynamiteModule.VersionPolicy.IVersions

/** The versions found and the copy chosen: -1 local, 1 remote, 0 none. */
typealias ModuleResult = DynamiteModule.VersionPolicy.SelectionResult
