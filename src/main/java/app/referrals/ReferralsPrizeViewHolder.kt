package app.referrals

import android.view.View
import app.navigation.BaseViewHolder
import com.talsatro.nortevan.profile.referrals.tab.ReferralsPrizesView

/** A prize row of the referrals prizes tab ([owner]); its content is fixed in its layout. */
internal class ReferralsPrizeViewHolder(val owner: ReferralsPrizesView, itemView: View) : BaseViewHolder(itemView)
