package app.timeline

import android.database.sqlite.SQLiteDatabase
import app.checkin.scan.CheckInScanView
import app.checkin.scan.QrCameraController
import app.checkin.scan.QrCodeScannedEvent
import app.core.NotificationsButtonBinding
import app.navigation.emitValue
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.common.Barcode

/** The activities screen, under the name the screen factories use. */
typealias ActivitiesView = activities.ActivitiesView

/** The scan screen whose camera preview and view finder the controller works with. */
val QrCameraController.scanView: CheckInScanView
    get() = screen

/** Sends the first code read from a frame to the scan screen's events (QrCodeScannedEvent). */
val QrCameraController.scanSuccessListener: OnSuccessListener<List<Barcode>>
    get() = OnSuccessListener { codes ->
        codes.firstNotNullOfOrNull { it.rawValue }?.let { screen.eventS.emitValue(QrCodeScannedEvent(it)) }
    }

/**
 * Opens the SQLite database at [path] (":memory:" gives a database that lives in memory only);
 * the binding itself holds no database.
 */
fun NotificationsButtonBinding.openDatabase(path: String): SQLiteDatabase =
    SQLiteDatabase.openOrCreateDatabase(path, null)
