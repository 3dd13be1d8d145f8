package app.checkin.scan

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.Rational
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.common.Barcode
import com.jakewharton.rxrelay2.PublishRelay
import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCodeActivity
import java.util.WeakHashMap
import java.util.concurrent.Executor
import scan.CodeDetected
import ua.q0_2

/*
 * The CameraX members QrCameraController and CheckInScanCallback use under their restored short
 * names: CameraX's public calls where it has them, else its private fields through reflection.
 */

// --- the camera provider ---

/** Unbinds every use case, so a new bind starts from none. */
fun ProcessCameraProvider.f() = unbindAll()

/** Binds the non-null [useCases] to [owner]'s lifecycle on the camera [selector] picks. */
fun ProcessCameraProvider.c(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase?): Camera =
    bindToLifecycle(owner, selector, *useCases.filterNotNull().toTypedArray())

/** The use cases bound to the provider's lifecycles. */
val ProcessCameraProvider.c: BoundUseCases get() = BoundUseCases(this)

class BoundUseCases(private val provider: ProcessCameraProvider) {
    /** Unbinds the non-null [useCases]. */
    fun z(useCases: List<UseCase?>) = provider.unbind(*useCases.filterNotNull().toTypedArray())
}

/** The CameraX instance behind the provider (the provider itself holds what the scanner reads). */
val ProcessCameraProvider.d: ProcessCameraProvider? get() = this

/** The camera factory of the CameraX instance. */
val ProcessCameraProvider.f: ProcessCameraProvider? get() = this

/** The camera mode: [b] is 2 in concurrent camera mode, else 0. */
val ProcessCameraProvider.b: CameraMode get() = CameraMode(if (isConcurrentCameraModeOn) 2 else 0)

class CameraMode(val b: Int)

// --- use cases ---

/** Sets [option] to [value]. */
fun <T> MutableConfig.n(option: Config.Option<T>, value: T) = insertOption(option, value)

/** Shows the preview on [surfaceProvider]'s surface. */
fun Preview.C(surfaceProvider: Preview.SurfaceProvider?) = setSurfaceProvider(surfaceProvider)

private fun Any.field(name: String): java.lang.reflect.Field {
    var type: Class<*>? = javaClass
    while (type != null) {
        type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it }
        type = type.superclass
    }
    throw NoSuchFieldException(name)
}

/** The lock ImageAnalysis takes while it changes its analyzer. */
val ImageAnalysis.p: Any get() = field("mAnalysisLock").get(this)!!

/**
 * The part of ImageAnalysis that hands frames to the analyzer on its executor. CameraX makes it when
 * the use case is bound; until then the analysis itself keeps the executor, as its setAnalyzer does.
 */
val ImageAnalysis.o: AnalyzerSlot get() = AnalyzerSlot(this, field("mImageAnalysisAbstractAnalyzer").get(this))

/** The analyzer the app set, null before the first. */
var ImageAnalysis.q: ImageAnalysis.Analyzer?
    get() = field("mSubscribedAnalyzer").get(this) as ImageAnalysis.Analyzer?
    set(value) = field("mSubscribedAnalyzer").set(this, value)

/** Tells the camera that the use case is active, so frames start to flow. */
fun ImageAnalysis.m() {
    val notifyActive = UseCase::class.java.getDeclaredMethod("notifyActive")
    notifyActive.isAccessible = true
    notifyActive.invoke(this)
}

/** ImageAnalysis' frame dispatcher: [o0] is its lock, [X] the analyzer, [d0] the executor it runs on. */
class AnalyzerSlot(private val analysis: ImageAnalysis, private val target: Any?) {
    val o0: Any get() = target?.let { it.field("mAnalyzerLock").get(it)!! } ?: this

    var X: ImageAnalysis.Analyzer?
        get() = target?.let { it.field("mSubscribedAnalyzer").get(it) as ImageAnalysis.Analyzer? }
        set(value) { target?.let { it.field("mSubscribedAnalyzer").set(it, value) } }

    var d0: Executor?
        get() = analysis.field("mSubscribedAnalyzerExecutor").get(analysis) as Executor?
        set(value) {
            analysis.field("mSubscribedAnalyzerExecutor").set(analysis, value)
            target?.let { it.field("mUserExecutor").set(it, value) }
        }
}

/** Runs [listener] on [executor] once the future completes. */
fun <V> ListenableFuture<V>.c(listener: () -> Unit, executor: Executor) = addListener(Runnable { listener() }, executor)

// --- focus ---

/** The matrix from view to normalised coordinates, null until the preview has been laid out. */
val MeteringPointFactory.d: Matrix? get() = runCatching { field("mMatrix").get(this) as Matrix? }.getOrNull()

/** The point the factory gives when it cannot map: outside the surface, so the camera ignores it. */
val MeteringPointFactory.e: PointF
    get() = runCatching { field("INVALID_POINT").get(null) as PointF }.getOrDefault(PointF(2f, 2f))

/** The aspect ratio of the surface the points are made for. */
val MeteringPointFactory.a: Rational? get() = field("mSurfaceAspectRatio").get(this) as Rational?

/** The camera's use-case adapter; the public camera carries its control itself. */
val Camera.Z: Camera get() = this

/** The camera's control. */
val Camera.m0_3: CameraControl? get() = cameraControl

/** The control that runs the requests. */
val CameraControl.d: CameraControl get() = this

/** Starts focus and metering as [action] asks. */
fun CameraControl.e(action: q0_2): ListenableFuture<FocusMeteringResult> = startFocusAndMetering(action.toAction())

/** Turns the torch on or off. */
fun CameraControl.f(torchOn: Boolean): ListenableFuture<Void> = enableTorch(torchOn)

// --- barcodes ---

/** The barcode's own data. */
val Barcode.a: Barcode get() = this

/** The text the barcode encodes, null when it is not text. */
fun Barcode.F(): String? = rawValue

// --- the scanner ---

private val scanResultRelays = WeakHashMap<QrCameraController, PublishRelay<Any>>()

/** What the controller reports: a CodeDetected per code read, a CameraError when the camera fails. */
val QrCameraController.scanResults: PublishRelay<Any>
    get() = synchronized(scanResultRelays) { scanResultRelays.getOrPut(this) { PublishRelay.create() } }

/**
 * The analyzer of [controller]'s frames: it reads codes inside the view finder (as a share of the
 * preview, which the analyzer maps onto the frame), reports the first one and stops the analysis.
 */
fun QrCodeAnalyzer(controller: QrCameraController): QrCodeAnalyzer {
    val preview = controller.screen.cameraPreview
    val finder = controller.screen.viewFinder
    val previewAt = IntArray(2).also { preview.getLocationOnScreen(it) }
    val finderAt = IntArray(2).also { finder.getLocationOnScreen(it) }
    val width = preview.width.coerceAtLeast(1).toFloat()
    val height = preview.height.coerceAtLeast(1).toFloat()
    val left = (finderAt[0] - previewAt[0]) / width
    val top = (finderAt[1] - previewAt[1]) / height
    val region = if (finder.width == 0 || finder.height == 0) {
        RectF(0f, 0f, 1f, 1f)
    } else {
        RectF(left, top, left + finder.width / width, top + finder.height / height)
    }
    return QrCodeAnalyzer(region) { barcodes ->
        val rawValue = barcodes.firstOrNull()?.rawValue
        if (rawValue != null) {
            controller.scanResults.accept(CodeDetected(rawValue))
            // One code per scan: the analysis stops until scanning is started again.
            controller.unbindCamera()
        }
    }
}

/** The activity's camera controller. */
val CheckInScanQrCodeActivity.cameraController: QrCameraController get() = interactor

/** Starts the camera again (after it was unbound for a code or an action). */
fun CheckInScanQrCodeActivity.startScanning() = interactor.startCamera()
