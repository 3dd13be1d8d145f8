/*
 * Scan result for the dialog state that carries a success message; prints as Success.
 */
package app.checkin.scan

data class ScanSuccess(val message: String) : GenderCatalog() {
    override fun toString(): String = "Success(message=$message)"
}
