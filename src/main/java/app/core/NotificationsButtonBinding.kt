package app.core

/**
 * Two values bound together, [kind] telling which binding it is. Kind 3 is the online join link
 * of the app model: the link's results ([onlineJoinUrlS], an Observable) and whether it is loading
 * ([isLoadingS], an Observable). Other kinds bind views and keep the two values as they are given.
 */
class NotificationsButtonBinding(
    val kind: Int,
    val onlineJoinUrlS: Any,
    val isLoadingS: Any,
) {
    /** The reset-password success screen's views: its [loader], its two links and its [toolbar]. */
    constructor(loader: TaggedDelegate, openMailAppButton: Any, resendLink: Any, toolbar: androidx.appcompat.widget.Toolbar) :
        this(0, openMailAppButton, resendLink) {
        loaderView = loader
        toolbarView = toolbar
    }

    private var loaderView: TaggedDelegate? = null
    private var toolbarView: androidx.appcompat.widget.Toolbar? = null

    /** The loader overlay (reset-password success screen). */
    val loader: TaggedDelegate get() = loaderView!!

    /** The screen's toolbar (reset-password success screen). */
    val toolbar: androidx.appcompat.widget.Toolbar get() = toolbarView!!
}
