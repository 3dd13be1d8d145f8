package app.support

import android.view.View
import com.jakewharton.rxbinding3.view.clicks as viewClicks
import io.reactivex.Observable

/**
 * Each call returns a new click stream bound to this view.
 */
fun View.clicks(): Observable<Unit> = viewClicks()
