/*
 * Pairs the gallery's photo list with its current index to form the fullscreen photo state, and
 * maps PhotoAction events into actions. Because of combineLatest, no state is produced until both
 * the photos and the index have emitted. After that, each change of either yields a new pair.
 */
package app.wiring

import app.combining.PairCombiners
import app.gallery.GalleryAdapter
import app.gallery.GalleryLambdas
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.output.AppModelOutput
import app.photos.FullscreenPhotoAction
import app.photos.PhotoAction
import app.wiring.readers.g2.currentIndex
import app.wiring.readers.g2.photos
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to `fullscreenPhotoModelImpl`: wires the app output and the screen's events
 * into a pair of (state stream, action stream).
 */
class FullscreenPhotoModel(
    arity: Int,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<AppModelOutput, Observable<Any>, Any?> {

    /**
     * Shared instance with arity 2, pointing at fullscreenPhotoModelImpl on FullscreenPhotoAction.
     */
    companion object {
        @JvmField
        val X = FullscreenPhotoModel(
            2,
            FullscreenPhotoAction::class.java,
            "fullscreenPhotoModelImpl",
            "fullscreenPhotoModelImpl(Lcom/talsatro/nortevan/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }

    override fun invoke(appModelOutput: AppModelOutput, events: Observable<Any>): Any? {
        val photoGallery = appModelOutput.photoGallery
        val state = Observable.combineLatest(photoGallery.photos, photoGallery.currentIndex, PairCombiners(23))
            .cacheSubscribeBuffered()
        // Only PhotoAction events reach the action stream, because ofType drops every other event
        // type.
        val actions =
            events.ofType(PhotoAction::class.java).map(GalleryAdapter(15, GalleryLambdas(20))).cacheSubscribe()
        return Pair(state, actions)
    }
}
