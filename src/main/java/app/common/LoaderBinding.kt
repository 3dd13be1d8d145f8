package app.common

import android.widget.FrameLayout

/** The views of the loader layout: the frame that covers a screen while it is busy. */
class LoaderBinding(val root: FrameLayout)
