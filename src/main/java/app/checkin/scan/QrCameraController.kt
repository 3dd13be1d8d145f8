/*
 * Runs the CameraX camera for QR scanning. startCamera requests the camera provider
 * asynchronously. On the context's main executor it then binds a preview to the screen's surface
 * and an image-analysis use case that feeds QrCodeAnalyzer. The provider, the bound camera and the
 * use cases stay in fields that later calls share. focusAt sends a metering action built from a
 * preview point to that camera, and unbindCamera removes the analysis use case. Before
 * startCamera's callback fills these fields, unbindCamera returns at once and focusAt sends
 * nothing.
 */
package app.checkin.scan

import app.core.c0_2
import app.core.e1_2
import app.core.h1_2
import app.core.l1_2
import app.core.w1_2

import android.graphics.PointF
import android.os.Trace
import android.util.Rational

import camera.FocusController

import java.util.LinkedHashSet
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import app.support.x0_2

import la.v7_2

import ua.q0_2

import y.a1_2
import y.b0_2
import y.d1_2
import y.f0_2
import y.p1_2
import y.p_2
import y.z0_2

class QrCameraController(
    val context: g.i,
    val screen: CheckInScanView
) {

    /**
     * Stays null until the provider future completes inside startCamera's listener.
     */
    var cameraProvider: q0.d_2? = null
    var camera: q0.b_2? = null
    var preview: d1_2? = null
    var imageAnalysis: f0_2? = null
    /**
     * Assigned in startCamera before the listener is registered, so bindUseCases must not run
     * before startCamera.
     */
    lateinit var cameraSelector: p_2

    val pendingActions = dg.c_2()

    val focusController = FocusController(this)
    /**
     * Lazy, so the first bind creates the analyzer and every later bind attaches that same
     * instance.
     */
    val analyzer: Lazy<b0_2> = lazy { QrCodeAnalyzer(this) }
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    // Builds the preview and image analysis use cases and binds them to the camera provider.
    private fun bindUseCases(): q0.b_2? {
        // Returns null without binding anything when no provider has been obtained yet.
        val provider = cameraProvider ?: return null
        provider.f()
        val previewBuilder = m0.d_2(4)
        // Rotation is read from the preview's display at bind time, so both use cases follow the
        // orientation current when binding happens.
        val rotation = screen.cameraPreview.display.rotation
        val previewOptions = previewBuilder.b
        val targetRotationOption = h1_2.i
        previewOptions.n(targetRotationOption, rotation)
        previewOptions.n(h1_2.j, rotation)
        val newPreview = previewBuilder.c()
        newPreview.C(screen.cameraPreview.surfaceProvider)
        preview = newPreview
        val analysisBuilder = m0.d_2(2)
        val analysisRotation = screen.cameraPreview.display.rotation
        analysisBuilder.b.n(targetRotationOption, analysisRotation)
        val resolutionSelector = l0.b_2(l0.a_2.a, null, 1)
        analysisBuilder.b.n(h1_2.p, resolutionSelector)
        val analysisConfig = e1_2(w1_2.b(analysisBuilder.b))
        h1_2.Q(analysisConfig)
        val analysis = f0_2(analysisConfig)
        // Every bind reuses one single-thread executor, so frames reach the analyzer one at a
        // time, in order.
        val executor = analysisExecutor
        val frameAnalyzer = analyzer.value
        synchronized(analysis.p) {
            val analyzerWrapper = analysis.o
            val wrappedAnalyzer = y.a0_2(frameAnalyzer)
            synchronized(analyzerWrapper.o0) {
                analyzerWrapper.X = wrappedAnalyzer
                analyzerWrapper.d0 = executor
            }
            // m() is called only while this analysis instance has no analyzer recorded; after that
            // the analyzer is stored in q.
            if (analysis.q == null) {
                analysis.m()
            }
            analysis.q = frameAnalyzer
        }
        imageAnalysis = analysis
        // startCamera stores the returned camera in the camera field.
        return provider.c(context, cameraSelector, preview, analysis)
    }

    fun startCamera() {
        val providerFuture = la.i0_2.a(context)
        cameraSelector = p_2(LinkedHashSet(listOf(l1_2(1))))
        // The listener runs on the main executor, so the fields are written and the use cases
        // bound on the main thread.
        providerFuture.c({
            cameraProvider = providerFuture.get() as q0.d_2
            camera = bindUseCases()
        }, context.mainExecutor)
    }

    /**
     * Maps view coordinates through the point factory's matrix under its lock. If the matrix is
     * null, the factory's stored point e is used instead, so a tap at (120, 300) then has no
     * effect on the point.
     */
    fun focusAt(x: Float, y: Float) {
        val meteringPointFactory: a1_2 = screen.cameraPreview.meteringPointFactory
        val previewPointFactory = meteringPointFactory as r0.i
        val coordinates = floatArrayOf(x, y)
        val mappedPoint: PointF = run {
            synchronized(previewPointFactory) {
                val matrix = previewPointFactory.d ?: return@run previewPointFactory.e
                matrix.mapPoints(coordinates)
            }
            PointF(coordinates[0], coordinates[1])
        }
        val surfaceAspectRatio: Rational? = meteringPointFactory.a
        val meteringPoint = z0_2()
        meteringPoint.a = mappedPoint.x
        meteringPoint.b = mappedPoint.y
        meteringPoint.c = surfaceAspectRatio
        val actionBuilder = q0_2(meteringPoint)
        // Sixty seconds converted to milliseconds, 60000, goes into the builder's b.
        actionBuilder.b = TimeUnit.SECONDS.toMillis(60L)
        val action = q0_2(actionBuilder)
        val currentCamera = camera
        // A null anywhere in this chain silently skips the focus request, and the empty listener
        // discards the result.
        val cameraControl = if (currentCamera != null) currentCamera.Z.m0_3 else null
        val focusFuture = if (cameraControl != null) (cameraControl.d as c0_2).e(action) else null
        focusFuture?.c({ }, context.mainExecutor)
    }

    /**
     * Only imageAnalysis is placed in the unbind list, so the preview is never passed for
     * unbinding here.
     */
    fun unbindCamera() {
        val provider = cameraProvider ?: return
        val useCases = arrayOf<p1_2?>(imageAnalysis)
        var operatingMode = 0
        Trace.beginSection(v7_2.a("CX:unbind"))
        try {
            x0_2.a()
            val cameraX = provider.d
            if (cameraX != null) {
                // A CameraX instance without its factory throws. When there is no CameraX instance
                // at all, the mode stays 0.
                val cameraFactory = cameraX.f ?: throw IllegalStateException("CameraX not initialized yet.")
                operatingMode = cameraFactory.b.b
            }
            // Mode 2 throws, since its message states that single use-case unbinding isn't
            // supported in concurrent camera mode.
            if (operatingMode == 2) {
                throw UnsupportedOperationException("Unbind usecase is not supported in concurrent camera mode, call unbindAll() first.")
            }
            provider.c.z(listOf(*useCases))
        } finally {
            // The trace section opened above is closed even when one of the exceptions is thrown.
            Trace.endSection()
        }
    }
}
