/*
 * Renders a member card screen from MemberCardsState values and reports user actions as events.
 * The constructor binds the layout and wires the close button and swipe-to-refresh into eventS as
 * CloseClick and SwipeRefresh. The family list adapter reads the shared familyMembers list. Each
 * accept call repaints every field, rebuilds the QR bitmap, refills familyMembers in place and
 * schedules one scroll to the top. A null state goes through the same path and leaves fields empty
 * or hidden, the spinner stopped and the list emptied.
 */
package membercard

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.events.EventSource
import app.events.EventSubject
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.subscribeWith
import app.support.clear
import app.support.clearImage
import app.support.clicks
import app.support.createListAdapter
import app.support.dpToPx
import app.support.formatDateLong
import app.support.inflateLayout
import app.support.loadImage
import app.support.parseLocalDate
import app.support.refreshes
import app.support.setTextOrGone
import app.support.update
import app.wiring.AppProviders
import app.wiring.EventSink
import com.google.android.material.datepicker.j_2
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.MemberCardScreenBinding
import net.glxn.qrgen.android.QRCode

class MemberCardView(context: Context) : LinearLayout(context, null), EventSink {
    private val binding: MemberCardScreenBinding
    /**
     * Outgoing stream for CloseClick and SwipeRefresh; observers of this view read user actions
     * from it.
     */
    override val eventS: EventSource<Any> = EventSubject()
    /**
     * Backing list of the family list adapter; accept changes it in place, so the adapter must be
     * notified after each change.
     */
    val familyMembers = arrayListOf<MemberCardItem>()
    private var qrBitmap: Bitmap? = null

    init {
        inflateLayout(R.layout.member_card_screen, true)
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.blue_gradient_background_vertical)
        binding = MemberCardScreenBinding.bind(this)

        with(binding) {
            closeButton.clicks().map { CloseClick } subscribeWith eventS
            swipeToRefresh.refreshes().map { SwipeRefresh } subscribeWith eventS
        }

        // The adapter is built over familyMembers, and each row is inflated from
        // family_member_check_in_item into a MemberCardViewHolder.
        binding.familyMembersList.adapter = familyMembers.createListAdapter(false) { parent: android.view.ViewGroup -> MemberCardViewHolder(this, android.view.LayoutInflater.from(context).inflate(R.layout.family_member_check_in_item, parent, false)) }
        binding.familyMembersList.addItemDecoration(j_2())
        // Releases the photo of a recycled family member row
        binding.familyMembersList.setRecyclerListener { holder ->
            (holder as MemberCardViewHolder).binding.familyMemberPhoto.clearImage()
        }
    }

    override fun accept(event: Any?) {
        event as MemberCardsState?
        with(binding) {
            // The spinner runs only while isInProgress is true; a null state or a null flag stops
            // it.
            swipeToRefresh.isRefreshing = event?.isInProgress == true

            memberFirstName.setTextOrGone(event?.memberCard?.firstName)
            memberLastName.setTextOrGone(event?.memberCard?.lastName)
            memberPhotoView.loadImage(event?.memberCard?.photoUrl, placeholderResId = R.drawable.ic_classes_participant_placeholder, maxWidthPx = context.dpToPx(80))
            businessNumber.setTextOrGone(event?.memberCard?.businessNumber)
            companyPhotoView.loadImage(event?.memberCard?.companyLogoUrl, placeholderResId = R.drawable.ic_classes_participant_placeholder, maxWidthPx = context.dpToPx(40))
            familyLabel.visibility = if (event?.memberCard?.relationId != null) View.VISIBLE else View.GONE

            // Without a contract name, the fallback text is resolved from the current activity or the application
            val membershipName = event?.memberCard?.contractName
                ?: (CurrentActivityHolder.activity ?: AppProviders.provideApplication.application)
                    .getString(R.string.android_profile_membership_no_active_contract)
            membership.setText(membershipName)
            expiration.setTextOrGone(event?.memberCard?.contractExpirationDate?.parseLocalDate()?.formatDateLong())
            expirationTxt.visibility = if (event?.memberCard?.contractExpirationDate != null) View.VISIBLE else View.GONE
            homeClub.setTextOrGone(event?.memberCard?.homeClubName)
            homeClubTxt.visibility = if (event?.memberCard?.homeClubName != null) View.VISIBLE else View.GONE

            val businessNumber = event?.memberCard?.businessNumber
            // The previous QR bitmap is recycled on every call, even when no new one will be made.
            qrBitmap?.recycle()
            val isBusinessNumberMissing = businessNumber.isNullOrBlank()
            qrCode.clear()
            // INVISIBLE rather than GONE keeps the QR area's space, so null, empty or blank
            // business numbers only hide the code.
            qrCodeLayout.visibility = if (isBusinessNumberMissing) View.INVISIBLE else View.VISIBLE
            if (!isBusinessNumberMissing) {
                // The bitmap is square, sized from the qr_code_size dimension, and uses ZXing's
                // highest error correction level, H.
                val qrCodeSize = resources.getDimension(R.dimen.qr_code_size).toInt()
                qrBitmap = QRCode.from(businessNumber!!)
                    .withSize(qrCodeSize, qrCodeSize)
                    .withHint(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
                    .bitmap()
                qrCode.setImageBitmap(qrBitmap)
            }

            familyMembers.update(event?.familyMembersCards.orEmpty())
            // The list is shown only with two or more entries; with 0 or 1 cards it is hidden.
            familyMembersList.visibility = if (familyMembers.size > 1) View.VISIBLE else View.GONE
            familyMembersList.adapter?.notifyDataSetChanged()
            // The listener removes itself on its first callback, so each accept scrolls to the top
            // once after the next layout instead of on every later layout.
            scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollView.fullScroll(View.FOCUS_UP)
                }
            })
        }
    }
}
