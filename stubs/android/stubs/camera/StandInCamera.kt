// Stand-in: a device camera for CameraX. CameraX's camera comes from camera-camera2 and the device's
// camera service, which cannot run here: this is one back camera (640x480) that opens, takes the use
// cases the app binds and produces no frames: show() hands the bound analyzer what ML Kit reports for
// a frame showing a code. A device that has it: ProcessCameraProvider.configureInstance(StandInCamera.config(app)).
package stubs.camera

import android.content.Context
import android.graphics.Rect
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object StandInCamera {
    private val SIZE = Size(640, 480)
    private val NONE = Any()

    /** Whether the torch is on, as the app last asked. */
    @Volatile var torchOn = false

    /** The camera, with ML Kit initialised for [context] as its init provider does on a device. */
    fun config(context: Context): CameraXConfig = CameraXConfig.Builder().also { MlKitContext.initializeIfNeeded(context) }
        // A device's camera service answers after a moment, once the screen has been laid out.
        .setCameraFactoryProvider { _, _, _, _, _, _ -> Thread.sleep(300); factory }
        .setDeviceSurfaceManagerProvider { _, _, _ -> surfaces }
        .setUseCaseConfigFactoryProvider { useCaseConfigs }
        .build()

    private val control: CameraControlInternal = stand(CameraControlInternal::class.java) { m, a ->
        if (m.name == "enableTorch") { torchOn = a[0] as Boolean; Futures.immediateFuture<Void>(null) } else NONE
    }

    private val info: CameraInfoInternal = stand(CameraInfoInternal::class.java) { m, _ ->
        when (m.name) {
            "getCameraId" -> "0"
            "getLensFacing" -> CameraSelector.LENS_FACING_BACK
            "getSupportedResolutions", "getSupportedHighResolutions" -> listOf(SIZE)
            "getSupportedOutputFormats" -> setOf(35, 34, 256)
            "getSensorRect" -> Rect(0, 0, SIZE.width, SIZE.height)
            "getCameraSelector" -> CameraSelector.DEFAULT_BACK_CAMERA
            "getImplementationType" -> "StandIn"
            "getSupportedDynamicRanges" -> setOf(DynamicRange.SDR)
            "getTimebase" -> Timebase.UPTIME
            "getCameraQuirks" -> Quirks(emptyList())
            "getEncoderProfilesProvider" -> EncoderProfilesProvider.EMPTY
            "hasFlashUnit" -> true
            "getTorchState" -> MutableLiveData(0)
            "getCameraCharacteristics" -> Any()
            else -> NONE
        }
    }

    private val camera: CameraInternal = stand(CameraInternal::class.java) { m, _ ->
        when (m.name) {
            "getCameraInfoInternal", "getCameraInfo" -> info
            "getCameraControlInternal", "getCameraControl" -> control
            else -> NONE
        }
    }

    private val factory: CameraFactory = stand(CameraFactory::class.java) { m, _ ->
        when (m.name) {
            "getCamera" -> camera
            "getAvailableCameraIds" -> setOf("0")
            "getCameraManager" -> null
            else -> NONE
        }
    }

    private val surfaces: CameraDeviceSurfaceManager = stand(CameraDeviceSurfaceManager::class.java) { m, a ->
        when (m.name) {
            "transformSurfaceConfig" -> SurfaceConfig.create(SurfaceConfig.getConfigType(a[2] as Int), SurfaceConfig.ConfigSize.VGA)
            "getSuggestedStreamSpecs" -> SurfaceStreamSpecQueryResult(
                (a[3] as Map<*, *>).keys.associate { it as UseCaseConfig<*> to StreamSpec.builder(SIZE).build() }, emptyMap(), 30
            )
            else -> NONE
        }
    }

    private val useCaseConfigs = UseCaseConfigFactory { _, _ ->
        val bundle = MutableOptionsBundle.create()
        bundle.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, stand(SessionConfig.OptionUnpacker::class.java))
        bundle.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, stand(CaptureConfig.OptionUnpacker::class.java))
        bundle.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig())
        bundle.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.Builder().build())
        OptionsBundle.from(bundle)
    }

    /**
     * ML Kit's answer for a frame that shows the QR code [text], handed to the success listener of
     * [analyzer] (the app's analyzer bound to this camera), as the scanner hands it.
     */
    fun show(analyzer: Any, text: String) {
        val barcode = Barcode(stand(BarcodeSource::class.java) { m, _ ->
            when (m.name) {
                "getFormat" -> Barcode.FORMAT_QR_CODE
                "getValueType" -> Barcode.TYPE_TEXT
                "getRawValue", "getDisplayValue" -> text
                else -> NONE
            }
        })
        val listener = analyzer.javaClass.declaredFields.first { OnSuccessListener::class.java.isAssignableFrom(it.type) }
            .apply { isAccessible = true }.get(analyzer)
        @Suppress("UNCHECKED_CAST")
        (listener as OnSuccessListener<List<Barcode>>).onSuccess(listOf(barcode))
    }

    /** An implementation of [type] that answers [answers], else runs the interface's default or returns an empty value. */
    private fun <T> stand(type: Class<T>, answers: (Method, Array<out Any?>) -> Any? = { _, _ -> NONE }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            val a = args ?: emptyArray()
            val given = answers(m, a)
            when {
                given !== NONE -> given
                m.name == "equals" -> proxy === a[0]
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "StandIn${type.simpleName}"
                m.isDefault -> InvocationHandler.invokeDefault(proxy, m, *a)
                else -> empty(m.returnType)
            }
        })

    private fun empty(type: Class<*>): Any? = when {
        type == java.lang.Boolean.TYPE -> false
        type == Integer.TYPE -> 0
        type == java.lang.Long.TYPE -> 0L
        type == java.lang.Float.TYPE -> 0f
        type == Void.TYPE -> null
        type == ListenableFuture::class.java -> Futures.immediateFuture<Any?>(null)
        type == LiveData::class.java -> MutableLiveData<Any?>()
        type == Set::class.java -> emptySet<Any>()
        type == List::class.java || type == Collection::class.java -> emptyList<Any>()
        type == Map::class.java -> emptyMap<Any, Any>()
        type.isInterface -> stand(type)
        else -> null
    }
}
