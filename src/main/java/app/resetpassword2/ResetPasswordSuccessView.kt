/*
 * Shows the screen that follows a password reset request. Init inflates the layout and checks that
 * every required child view exists. It then sets the toolbar title and merges clicks on the resend
 * link and the open-mail button into the view's event stream. Loader state passed through accept
 * toggles the round loader's visibility. The binding is assigned once, and if any view is missing,
 * construction throws with that view's resource name.
 */
package app.resetpassword2

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.core.NotificationsButtonBinding
import app.core.TaggedDelegate
import app.navigation.subscribeWith
import app.support.inflate
import app.support.rxClicks
import app.support.setToolbarTitle
import app.wiring.EventSink
import com.talsatro.nortevan.login.resetPasswordSuccess.ResetPasswordSuccessActivity
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import la.l9_2

class ResetPasswordSuccessView(activity: ResetPasswordSuccessActivity) :
        ConstraintLayout(activity, null, 0), EventSink {
  /**
   * Declared before init, so it is already set when init subscribes the merged click stream to it.
   */
  override val eventS: dg.f_2<Any> = dg.e_2()
  val binding: NotificationsButtonBinding

  /**
   * Reads through binding, so it is usable only after construction has finished.
   */
  val toolbar: Toolbar
    get() = binding.toolbar

  /**
   * A null state or a null isLoading hides the loader, and any value that is not a LoaderState
   * throws ClassCastException.
   */
  override fun accept(obj: Any?) { val property = obj as LoaderState?
    binding.loader.roundLoader.isVisible = property?.isLoading ?: false
  }

  init {
    // Must come before the lookups, which search this view's children only after the layout has
    // been inflated into it.
    inflate(R.layout.reset_password_success_screen, true)
    // Resolve the required child views; the id of the first missing one is reported.
    var missingId = R.id.appbar
    var bound: NotificationsButtonBinding? = null
    // Several views are only checked for presence and then dropped; only the loader, both buttons
    // and the toolbar reach the binding.
    if ((l9_2.a(this, R.id.appbar) as AppBarLayout?) != null) {
      missingId = R.id.loader
      val loaderView = l9_2.a(this, R.id.loader)
      if (loaderView != null) {
        val loader = TaggedDelegate(17, loaderView as FrameLayout)
        missingId = R.id.nestedScrollView
        if ((l9_2.a(this, R.id.nestedScrollView) as NestedScrollView?) != null) {
          missingId = R.id.resetPasswordNoEmailTitle
          if ((l9_2.a(this, R.id.resetPasswordNoEmailTitle) as TextView?) != null) {
            missingId = R.id.resetPasswordSuccessOpenMailApp
            val openMailAppButton = l9_2.a(this, R.id.resetPasswordSuccessOpenMailApp) as Button?
            if (openMailAppButton != null) {
              missingId = R.id.resetPasswordSuccessResendLink
              val resendLink = l9_2.a(this, R.id.resetPasswordSuccessResendLink) as TextView?
              if (resendLink != null) {
                missingId = R.id.resetPasswordSuccessSatelite
                if ((l9_2.a(this, R.id.resetPasswordSuccessSatelite) as ImageView?) != null) {
                  missingId = R.id.resetPasswordSuccessSubtitle
                  if ((l9_2.a(this, R.id.resetPasswordSuccessSubtitle) as TextView?) != null) {
                    missingId = R.id.resetPasswordSuccessTitle
                    if ((l9_2.a(this, R.id.resetPasswordSuccessTitle) as TextView?) != null) {
                      missingId = R.id.toolbar
                      val toolbar = l9_2.a(this, R.id.toolbar) as Toolbar?
                      if (toolbar != null) {
                        missingId = R.id.view
                        if (l9_2.a(this, R.id.view) != null) {
                          bound = NotificationsButtonBinding(loader, openMailAppButton, resendLink, toolbar)
                          // The title and the click wiring run only when every view has resolved,
                          // so a failed lookup throws without subscribing anything.
                          toolbar.setToolbarTitle(R.string.android_reset_password_title)
                          // Both click streams feed one merged observable, so subscribers get
                          // resend and open-app events in the order they were clicked.
                          io.reactivex.Observable.merge(
                            dh.f0_2(resendLink.rxClicks, { ResetPasswordSuccessViewEvent.ResendButtonClick }, 3),
                            dh.f0_2(openMailAppButton.rxClicks, { ResetPasswordSuccessViewEvent.OpenAppButtonClick }, 3)
                          ).subscribeWith(eventS)
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Assigned exactly once here; bound is non-null only if the innermost check for the view id
    // succeeded.
    binding = bound
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
  }
}
