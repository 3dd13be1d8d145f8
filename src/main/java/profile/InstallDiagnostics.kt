package profile

/** Told how installing the app's baseline profile went. */
interface InstallDiagnostics {
    fun onDiagnosticReceived()

    fun onResultReceived(i: Int, obj: Any?)
}
