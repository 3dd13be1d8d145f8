// Restored short name of AppCompat's activity, as the check-in QR scanner names it.
package g

typealias i = androidx.appcompat.app.AppCompatActivity
