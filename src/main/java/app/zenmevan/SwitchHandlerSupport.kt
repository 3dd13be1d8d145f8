package app.zenmevan

import android.widget.ImageView
import app.core.TaggedDelegate
import app.view.CompanyBinding
import com.google.firebase.FirebaseCommonRegistrar
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.widget.CompanyView

/** The failure of [cause]: a fetch result that carries no value. */
internal fun Failure(cause: Throwable): FetchDataResult<Nothing> = FetchDataResult.Failure(cause)

/** The root view of a holder's binding: the view the delegate wraps. */
internal val TaggedDelegate.root: Any? get() = delegate

/** The views of a company row, which the view keeps to itself. */
internal val CompanyView.viewBinding: CompanyBinding
    get() = CompanyView::class.java.getDeclaredField("viewBinding").apply { isAccessible = true }.get(this) as CompanyBinding

/** The view of a company row whose image is loaded: the logo. */
internal val CompanyBinding.contentView: ImageView get() = logo

/** A value made safe for a Firebase user-agent entry (the library's own private safeValue). */
internal fun sanitize(value: String): String =
    FirebaseCommonRegistrar::class.java.getDeclaredMethod("safeValue", String::class.java)
        .apply { isAccessible = true }.invoke(null, value) as String

/**
 * The handler the home screen's companies list recycles its rows through: only [SwitchHandler.accept]
 * is used there, which reads no id (1 is one of the ids no other branch lists).
 */
fun SwitchHandler(): SwitchHandler = SwitchHandler(1)
