/*
 * Shows photos full screen in a ViewPager with a back button. photoUrls is one list shared with
 * PhotosPagerAdapter, so accept changes the pages by updating that list and then notifying the
 * adapter. Back button clicks are mapped to BackClicked and subscribed together with eventS.
 */
package app.photos

import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.navigation.subscribeWith
import app.photobinding.FullscreenPhotoBinding
import app.support.ListUpdater
import app.support.ViewUtils
import app.wiring.EventSink
import com.talsatro.nortevan.photo.FullscreenPhotoActivity
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.e_2
import dh.f0_2

class FullscreenPhotoView(
        activity: FullscreenPhotoActivity
) : ConstraintLayout(activity, null, 0), EventSink {

    override val eventS = e_2()
    /**
     * This list is passed by reference to the adapter, so the pager's page count follows it.
     */
    val photoUrls = ArrayList<String>()

    val views: FullscreenPhotoBinding

    init {
        ViewUtils.inflate(this, R.layout.fullscreen_photo_view, true)
        // Look up the layout's views, remembering the id of the one that may be missing.
        var id = R.id.backButton
        var binding: FullscreenPhotoBinding? = null
        val backButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.backButton)
        if (backButton != null) {
            id = R.id.photosViewPager
            val photosViewPager = ViewBindings.findChildViewById<ViewPager>(this, R.id.photosViewPager)
            if (photosViewPager != null) {
                binding = FullscreenPhotoBinding(backButton, photosViewPager)
                photosViewPager.adapter = PhotosPagerAdapter(photoUrls, activity)
                subscribeWith(ViewUtils.clicks(backButton).map<PhotoAction> { BackClicked }, eventS)
            }
        }
        // id names the view whose lookup failed and goes into the exception message.
        views = binding ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    override fun accept(state: Any?) {
        val viewState = state as State?
        ListUpdater.update(photoUrls, viewState?.photosUrls.orEmpty())
        val photosViewPager = views.viewPager as ViewPager
        // This must follow the list update so the adapter reports the new count before the current
        // item is set.
        photosViewPager.adapter?.notifyDataSetChanged()
        val selectedUrl = viewState?.selectedPhotoUrl
        // indexOf gives the first position of the selected URL, or -1 if the URL is null or not in
        // the list.
        photosViewPager.currentItem = photoUrls.indexOf(selectedUrl)
    }

}
