/*
 * Binds one member card view. It sizes the card by how many family members the adapter holds,
 * loads the photo and first name, and sets an accessibility description. Clicks on the card are
 * sent as the bound MemberCardItem into the adapter's event stream.
 */
package membercard

import accessibility.AccessibilityDescription
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.navigation.BaseViewHolder
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.subscribeWith
import app.support.clicks
import app.support.dpToPx
import app.support.loadImage
import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R
import databinding.MemberCardBinding

class MemberCardViewHolder(
    private val adapter: MemberCardView,
    itemView: View
) : BaseViewHolder(itemView) {

    val binding = MemberCardBinding.bind(itemView)

    /**
     * A non-MemberCardItem item makes the cast throw ClassCastException.
     */
    override fun bind(item: Any) {

        (item as MemberCardItem).run {

            // One member fills the parent width; otherwise the card wraps its content. With
            // exactly two members the card also gets a minimum width of 0.618 of the screen,
            // truncated: a 1080 px screen gives 667 px (1080 × 0.618 = 667.44). Three or more
            // members get no minimum.
            with(adapter.familyMembers.size) {

                itemView.layoutParams.width =
                    if (this == 1) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

                itemView.minimumWidth = if (this == 2) (itemView.context.resources.displayMetrics.widthPixels.times(
                    0.618
                )).toInt() else 0
            }

            with(binding) {
                with(root) {

                    setBackgroundColor(context.getColor(R.color.colorWhiteOpacity10))

                    // The photo is requested at 40 dp converted to pixels with the adapter's
                    // context, falling back to the participant placeholder.
                    photo.loadImage(
                        photoUrl,
                        R.drawable.ic_classes_participant_placeholder,
                        sizePx = dpToPx(adapter.context, 40)
                    )

                    icon.setColorFilter(context.getColor(R.color.colorPrimary))
                    name.setTextColor(context.getColor(R.color.colorPrimary))
                    name.text = firstName

                    // Texts are resolved against the current activity, or the application when there is none
                    AppProviders.ensureInitialized()
                    val translationContext: Context = CurrentActivityHolder.activity
                        ?: AppProviders.provideApplication.application

                    // A null first name becomes an empty string in both the formatted action text
                    // and the description.
                    ViewCompat.setAccessibilityDelegate(
                        this,
                        AccessibilityDescription(
                            translationContext.getString(
                                R.string.android_wcag_membership_card_bottom_cards_action,
                                firstName ?: ""
                            ),
                            firstName ?: ""
                        )
                    )

                }

            }
            // Each click emits this MemberCardItem, the receiver of run, into adapter.eventS.
            itemView.clicks().map { this }.also {
                it subscribeWith adapter.eventS
            }

        }
    }
}
