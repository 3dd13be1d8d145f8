/*
 * Implements several callback and provider interfaces in one class, but only provideString and
 * apply use id to choose behaviour, while accept, onSurfaceAvailable and provide ignore it.
 * provideString reports the device form factor or the installer package. apply maps inputs such as
 * errors to results, or reads transport contexts from a database. The EventRouter constructor
 * fixes id at 23.
 */
package app.zenmevan

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.util.Base64
import android.view.Surface
import android.window.OnBackInvokedDispatcher
import app.camera.SurfaceCallback
import app.camera.SurfaceRequest
import app.common.wrapError
import app.home.CompanyViewHolder
import app.components.ComponentProvider
import io.reactivex.functions.Consumer
import app.mappers.Mapper
import app.navigation.OptionalValue
import app.navigation.mapping.EventRouter
import app.priority.PriorityMapper
import app.providers.StringProvider
import app.results.EmptyInput2
import com.talsatro.nortevan.appresult.FetchDataResult
import app.runtime.TrainerDetailsBinding
import app.support.SchedulerProvider
import app.support.ViewUtils
import app.surface.SurfaceReleaser
import app.transport.TransportContext
import app.viewholders.Registrable
import app.viewholders.ViewHolder
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.repo.fetchers.bookPTErrorResult
import com.talsatro.nortevan.widget.CompanyView
import com.google.firebase.FirebaseCommonRegistrar
import app.zenmevan.AbtComponents as AbtRegistrar

class SwitchHandler(val id: Int) : StringProvider, Consumer<ViewHolder>, SurfaceCallback, ComponentProvider, Mapper, Registrable{
    companion object {
        @JvmStatic
        fun toOnBackInvokedDispatcher(o: Any?): OnBackInvokedDispatcher? = o as OnBackInvokedDispatcher?
    }

    override fun provideString(context: Context?): String {
        // Id 0 tests features in the order tv, watch, auto, embedded and returns the first match,
        // or an empty string if none match. Any other id returns the sanitized installer package
        // name, or an empty string when none is recorded. A null context throws.
        return when (id) {
            // Device form factor
            0 -> (if (context!!.packageManager.hasSystemFeature("android.hardware.type.television")) {
                "tv"
            } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                "watch"
            } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                "auto"
            } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                "embedded"
            } else {
                ""
            })
            // Package that installed the app
            else -> return (context!!.packageManager.getInstallerPackageName(context.packageName)?.let { sanitize(it) } ?: "")
        }
    }

    override fun accept(holder: ViewHolder?) {
        // Assumes a CompanyViewHolder whose root is a CompanyView; otherwise the casts throw.
        ViewUtils.clear(((holder as CompanyViewHolder).binding.root as CompanyView).viewBinding.contentView)
    }

    override fun onSurfaceAvailable(request: SurfaceRequest) {
        // The buffer is sized to the view's current width and height, and the texture is detached
        // from the GL context right after creation.
        val surfaceTexture = SurfaceTexture(0).apply {
            setDefaultBufferSize(request.view.width, request.view.height)
            detachFromGLContext()
        }
        val surface = Surface(surfaceTexture)
        // Both the surface and its texture go to SurfaceReleaser, along with the main scheduler.
        request.submit(surface, SchedulerProvider.main(), SurfaceReleaser(0, surface, surfaceTexture))
    }

    override fun provide(container: TrainerDetailsBinding): Any? {
        return AbtRegistrar.createAbtComponent(container)
    }

    override fun apply(input: Any?): Any? {
        // Ids without a branch, such as 0, 1, 8, 22, 24, 25 and anything above 27, reach the else
        // branch and return a GOAL_WIZARD ChooseScreen event. Branches that cast to Throwable or
        // SQLiteDatabase throw on other input types.
        return when (id) {
            2 -> EmptyInput2((input as Throwable))
            3 -> wrapError(input as Throwable, "it", input)
            4 -> wrapError(input as Throwable, "it", input)
            5 -> wrapError(input as Throwable, "it", input)
            6 -> Unit
            7-> bookPTErrorResult(input as Throwable)
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Failure(input as Throwable)
            16 -> Failure(input as Throwable)
            17 -> Failure(input as Throwable)
            18 -> Failure(input as Throwable)
            19 -> Unit
            20 -> OptionalValue<Any>(null)
            21 -> AppEvent.User.Account.Contract.PayOffOutstanding
            23 -> false
            // Transport contexts that still have stored events
            26 -> {
                // Joining on events returns only contexts with at least one event, and DISTINCT
                // keeps each context once however many events it has. Column 0 is selected but
                // never read.
                val cursor = (input as SQLiteDatabase)
                    .rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                val list = ArrayList<Any?>()
                try {
                    while (cursor.moveToNext()) {
                        val builder = TransportContext.builder()
                        builder.setBackendName(cursor.getString(1))
                        builder.setPriority(PriorityMapper.fromValue(cursor.getInt(2)))
                        val extras = cursor.getString(3)
                        // Extras are stored as Base64 text and decoded with flags 0, and a NULL
                        // column leaves extras null.
                        builder.setExtras(if (extras == null) null else Base64.decode(extras, 0))
                        list.add(builder.build())
                    }
                } finally {
                    // Closing in finally releases the cursor even if building a row throws.
                    cursor.close()
                }
                list
            }
            27 -> true
            else-> {
                AppEvent.User.ChooseScreen(destination = com.talsatro.nortevan.appmodel.navigation.Screen.GOAL_WIZARD)
            }
        }
    }

    /**
     * The router argument is ignored, and id 23 makes apply return false.
     */
    constructor(params: EventRouter?) : this(23)
}
