/*
 * Scan result for the dialog state that carries a failure message; prints as Failure.
 */
package app.checkin.scan

data class ScanFailure(val message: String) : GenderCatalog() {
    override fun toString(): String = "Failure(message=$message)"
}
