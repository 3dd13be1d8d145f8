/*
 * Supplies one ImageView page per URL to a ViewPager, loading each photo at the full screen width
 * and clearing it when its page is destroyed.
 */
package app.photos

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.support.ViewUtils
import com.talsatro.nortevan.photo.FullscreenPhotoActivity
import com.nortevan.perfectgymgo2.babelgroup.R

class PhotosPagerAdapter(
        val photoUrls: ArrayList<String>,
        activity: FullscreenPhotoActivity
) : PagerAdapter() {

    /**
     * Computed once, when the adapter is built, from the display's real pixel size.
     */
    val screenWidth: Int = with(activity) {
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getRealSize(size)
        size.x
    }

    override fun getCount(): Int = photoUrls.size

    /**
     * Each page view is also the key object that instantiateItem returns.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        ImageView(container.context).also { page ->
            page.id = R.id.fullscreenPhotoView
            ViewUtils.loadPhoto(page, photoUrls[position], size = screenWidth)
            container.addView(page)
        }

    /**
     * The page carries this id itself, so findViewById returns the page, and its image is cleared
     * before the page is removed.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (`object` as View).findViewById<ImageView>(R.id.fullscreenPhotoView)?.let { ViewUtils.clearImage(it) }
        container.removeView(`object` as View)
    }

}
