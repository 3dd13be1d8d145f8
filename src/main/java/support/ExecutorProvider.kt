package support

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

/** The executor that runs each task at once, on the thread that hands it over. */
object ExecutorProvider {
    @JvmStatic
    fun get(): Executor = CameraXExecutors.directExecutor()
}
