/*
 * Shows the user's check-in QR code, a list of family members, and a bottom sheet with one family
 * member's QR code. The init block inflates the layout and finds the required views, failing at
 * construction if any is absent. It groups them into screenBinding and sends taps on both QR
 * images and the close button into eventSubject. accept then redraws the whole screen from each
 * state: loader, title, validity, member details, an encoded QR bitmap or a placeholder, the
 * family list, and whether the sheet is expanded or hidden.
 */
package app.checkin.qr

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bindings.QrCodeContentBinding
import app.events.EventRelay
import app.events.EventSubject
import app.layouts.LayoutBinding
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.localizeDigits
import app.navigation.subscribeWith
import app.qrcode.QrCodeEncoder
import app.checkin.qr.RegistrationMapper
import app.screens.ScreenBinding
import app.sheets.BottomSheetStateCallback
import app.streams.MappedObservable
import app.strings.StringResolver
import app.support.clearImage
import app.support.clicks
import app.support.createListAdapter
import app.support.dpToPx
import app.support.inflateLayout
import app.support.loadCircleImage
import app.support.noImage
import app.support.setContentDescriptionAndAccessibility
import app.support.setTitleRes
import app.support.toLocalDateTimeInAppZone
import app.support.update
import app.wiring.AppProviders
import app.wiring.EventSink
import c3.g0_2
import com.talsatro.nortevan.data.FamilyMember
import com.talsatro.nortevan.db.unencrypted.DispatchingFunction
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.j_2
import com.google.android.material.imageview.ShapeableImageView
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.nortevan.perfectgymgo2.babelgroup.R
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale

class CheckInQrCodeView(context: Context) : CoordinatorLayout(context, null, 0), EventSink {

  /**
   * Holds the last bitmap encoded for the main code, so that accept can recycle it before encoding
   * the next one.
   */
  var qrCodeBitmap: Bitmap? = null
  /**
   * Holds the last bitmap encoded for the family sheet, recycled in the same way before each new
   * encode.
   */
  var familyQrCodeBitmap: Bitmap? = null
  val eventSubject = EventSubject()
  /**
   * Backing list for the family adapter. accept replaces its contents in place and then notifies
   * the adapter, so the adapter must keep reading this same instance.
   */
  val familyMembers = ArrayList<FamilyMember>()
  val screenBinding: ScreenBinding
  /**
   * Set as the last step of init, so it is always assigned before accept can read it.
   */
  lateinit var behavior: BottomSheetBehavior<LinearLayout>

  init {
    // The lookups below search this view's children, so the layout has to be inflated into it
    // first.
    inflateLayout(R.layout.check_in_qr_code_generator_screen, true)
    // Each required lookup throws NullPointerException with the resource name of the missing id,
    // so a layout without one of these views fails when the screen is built rather than later.
    val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(this, R.id.appBarLayout)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.appBarLayout))
    val familyMemberQrCodeLay = ViewBindings.findChildViewById<View>(this, R.id.familyMemberQrCodeLay)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.familyMemberQrCodeLay))
    // closeBtn and qrCodeContent are searched inside the sheet only, because the main area has its
    // own QR content view.
    val closeBtn = ViewBindings.findChildViewById<ImageView>(familyMemberQrCodeLay, R.id.closeBtn)
      ?: throw NullPointerException(
        "Missing required view with ID: " + familyMemberQrCodeLay.resources.getResourceName(R.id.closeBtn)
      )
    val qrCodeContentView = ViewBindings.findChildViewById<View>(familyMemberQrCodeLay, R.id.qrCodeContent)
      ?: throw NullPointerException(
        "Missing required view with ID: " + familyMemberQrCodeLay.resources.getResourceName(R.id.qrCodeContent)
      )
    val familyQrContent = QrCodeContentBinding.bind(qrCodeContentView)
    // The sheet root must be a LinearLayout, because both this cast and the type of the behavior
    // field depend on it.
    val familyMemberQrCodeLayout = familyMemberQrCodeLay as LinearLayout
    val familyMemberQr = LayoutBinding(closeBtn, familyQrContent, familyMemberQrCodeLayout)
    val familyMembersList = ViewBindings.findChildViewById<RecyclerView>(this, R.id.familyMembersList)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.familyMembersList))
    val loaderView = ViewBindings.findChildViewById<View>(this, R.id.loader)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.loader))
    val loader = LayoutBinding(17, loaderView as FrameLayout)
    val qrContentView = ViewBindings.findChildViewById<View>(this, R.id.qrContent)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.qrContent))
    val qrContent = QrCodeContentBinding.bind(qrContentView)
    val toolbar = ViewBindings.findChildViewById<Toolbar>(this, R.id.toolbar)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar))
    screenBinding = ScreenBinding(appBarLayout, familyMemberQr, familyMembersList, loader, qrContent, toolbar, 2)

    toolbar.setTitleRes(R.string.android_check_in_qr_code_title)

    // Taps on the main QR image are mapped and passed on into eventS, which is eventSubject. The
    // close button and the family QR image use the same pattern.
    MappedObservable((qrContent.qrImage as ImageView).clicks(), MapperFunction(RegistrationMapper(18), 3), 3)
      .subscribeWith(eventS)

    familyMembersList.adapter = familyMembers.createListAdapter(false, DispatchingFunction(26, this))
    familyMembersList.addItemDecoration(j_2())
    g0_2(0).a(familyMembersList)
    // When a row is recycled, its photo is cleared so that a reused holder does not briefly show
    // the previous member's picture.
    familyMembersList.setRecyclerListener { holder ->
      (holder as FamilyMemberHolder).binding.familyMemberPhoto.clearImage()
    }

    MappedObservable(closeBtn.clicks(), MapperFunction(RegistrationMapper(19), 4), 3)
      .subscribeWith(eventS)
    closeBtn.setContentDescriptionAndAccessibility(
      R.string.android_common_dialog_button_close,
      R.string.android_common_dialog_button_close
    )
    MappedObservable((familyQrContent.qrImage as ImageView).clicks(), MapperFunction(RegistrationMapper(20), 5), 3)
      .subscribeWith(eventS)

    // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a
    // CoordinatorLayout child carrying a BottomSheetBehavior. The sheet starts hidden until a
    // state names a family member.
    val bottomSheetBehavior = BottomSheetBehavior.from(familyMemberQrCodeLayout)
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    bottomSheetBehavior.addBottomSheetCallback(BottomSheetStateCallback(this, 1))
    behavior = bottomSheetBehavior
  }

  /**
   * Every call redraws from the given state alone, and null is accepted: it hides the loader,
   * shows the default title, empty name and photo, and the placeholder QR, and hides both the list
   * and the sheet.
   */
  override fun accept(value: Any?) {
    val state = value as BiTransform?
    with(screenBinding) {
      ((loader as LayoutBinding).content as FrameLayout).visibility =
        if (state != null && state.visible) View.VISIBLE else View.GONE
      // Without a title in the state, the default one is resolved from the current activity or the application
      (toolbar as Toolbar).title = state?.title ?: run {
        // Providers are initialized before provideApplication is read, because that path is used
        // when no activity is current.
        AppProviders.ensureInitialized()
        val args = arrayOf<Any>()
        val context = CurrentActivityHolder.activity ?: AppProviders.provideApplication.application
        StringResolver.resolve(args, args.size, context, R.string.android_check_in_qr_code_title)
      }
      val qrCodeContent = qrContent as QrCodeContentBinding
      qrCodeContent.bindValidity(state?.qrCodeData?.endOfValidity, state?.qrCodeData?.emergency)
      qrCodeContent.bindMember(state?.name ?: "", state?.photoUrl ?: "")
      val qrCodeData = state?.qrCodeData
      // The previous bitmap is recycled before the code is re-encoded below.
      qrCodeBitmap?.recycle()
      (qrCodeContent.codeText as TextView).visibility = if (qrCodeData != null) View.VISIBLE else View.GONE
      val qrImage = qrCodeContent.qrImage as ImageView
      val code = qrCodeData?.code
      if (code == null) {
        qrImage.noImage()
        qrImage.setImageResource(R.drawable.ic_qr_code_placeholder)
        qrImage.setContentDescriptionAndAccessibility(
          R.string.android_wcag_check_in_qr_code_action,
          R.string.android_wcag_check_in_qr_code_invalid_code_image_description
        )
      } else {
        // The dimension is converted to pixels and truncated, so 240.6 px gives a 240 by 240
        // bitmap. Level H is ZXing's highest error correction, which lets a partly covered code
        // still scan.
        val size = resources.getDimension(R.dimen.qr_code_size).toInt()
        val encoder = QrCodeEncoder(code)
        encoder.width = size
        encoder.height = size
        encoder.hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        qrCodeBitmap = encoder.encode()
        qrImage.setImageBitmap(qrCodeBitmap)
        qrImage.setContentDescriptionAndAccessibility(
          R.string.android_wcag_check_in_qr_code_action,
          R.string.android_wcag_check_in_qr_code_valid_code_image_description
        )
      }

      // The list is refilled and then redrawn in full with notifyDataSetChanged, and it is hidden
      // when empty.
      familyMembers.update(state?.familyMembers ?: emptyList())
      val membersList = familyMembersList as RecyclerView
      membersList.visibility = if (familyMembers.isNotEmpty()) View.VISIBLE else View.GONE
      membersList.adapter?.notifyDataSetChanged()

      // The sheet follows only whether familyMember is present: expanded when it is set, hidden
      // otherwise. Dropping it from the state therefore closes the sheet.
      val familyMember = state?.familyMember
      if (familyMember != null) {
        val familyContent = (familyMemberQrCodeLay as LayoutBinding).content as QrCodeContentBinding
        familyContent.bindMember(familyMember.fullName, familyMember.photoUrl)
        familyContent.bindValidity(familyMember.qrCodeData?.endOfValidity, familyMember.qrCodeData?.emergency)
        val familyCode = familyMember.qrCodeData?.code
        familyQrCodeBitmap?.recycle()
        (familyContent.codeText as TextView).visibility = if (familyCode == null) View.GONE else View.VISIBLE
        val familyQrImage = familyContent.qrImage as ImageView
        if (familyCode == null) {
          familyQrImage.noImage()
          familyQrImage.setImageResource(R.drawable.ic_qr_code_placeholder)
          familyQrImage.setContentDescriptionAndAccessibility(
            R.string.android_wcag_check_in_qr_code_action,
            R.string.android_wcag_check_in_qr_code_invalid_code_image_description
          )
        } else {
          val size = resources.getDimension(R.dimen.qr_code_size).toInt()
          val encoder = QrCodeEncoder(familyCode)
          encoder.width = size
          encoder.height = size
          encoder.hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
          familyQrCodeBitmap = encoder.encode()
          familyQrImage.setImageBitmap(familyQrCodeBitmap)
          familyQrImage.setContentDescriptionAndAccessibility(
            R.string.android_wcag_check_in_qr_code_action,
            R.string.android_wcag_check_in_qr_code_valid_code_image_description
          )
        }
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
      } else {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
      }
    }
  }

  /**
   * Formats the end time as HH:mm:ss in the app zone with US digits, then localizes them; an end
   * of 14:05:09 local shows as 14:05:09 in local numerals. A null end clears the text. invalidText
   * shows only when emergency is exactly false and an end time exists, so a null emergency hides
   * it.
   */
  fun QrCodeContentBinding.bindValidity(
    endOfValidity: Instant?,
    emergency: Boolean?,
  ) {
    (endTimeText as TextView).text = endOfValidity?.toLocalDateTimeInAppZone()
      ?.format(DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US))
      ?.localizeDigits()
    (invalidText as Group).visibility =
      if (emergency == false && endOfValidity != null) View.VISIBLE else View.GONE
  }

  /**
   * Sets the name and loads the photo as a 40 dp circle, with the participant placeholder used for
   * an empty or failing URL.
   */
  fun QrCodeContentBinding.bindMember(name: String?, photoUrl: String?) {
    (nameText as TextView).text = name
    (photo as ShapeableImageView).loadCircleImage(
      photoUrl,
      R.drawable.ic_classes_participant_placeholder,
      sizePx = context.dpToPx(40)
    )
  }

  /**
   * Gives typed access to the toolbar held in screenBinding.
   */
  val toolbar: Toolbar
    get() = screenBinding.toolbar as Toolbar

  /**
   * Fulfils EventSink: every click stream subscribed in init emits through eventSubject.
   */
  override val eventS: EventRelay
    get() = eventSubject
}
