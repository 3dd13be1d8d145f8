/*
 * Builds the profile screen: inflates its layout, finds every required child view and gathers them
 * into a ProfileBinding that the rest of the class reads through. User input flows out: clicks on
 * sections and buttons become fixed ClickAction values merged into eventSubject, which eventS
 * exposes, and the presenter's dialog events join the same subject. State flows in through accept,
 * which sets the toolbar title, photo, section visibilities and account id, and shows or hides the
 * delete-account dialog. The presenter is dismissed when the view leaves the window.
 */
package app.notifications.settings

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import app.bindings.ProfileBinding
import app.compat.ViewInsets
import app.dialogs.ContractDetailsPresenter
import app.dialogs.dialogState
import app.events.EventSource
import app.events.EventSubject
import app.listeners.AppBarOffsetListener
import app.lookup.ViewLookup
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.StringResolver
import app.navigation.subscribeWith
import app.observables.Subscription
import app.streams.Streams
import app.strings.StringFormat
import app.support.clicks
import app.support.dpToPx
import app.support.inflate
import app.support.loadImage
import app.support.setAccessibilityLabels
import app.support.setTextOrGone
import app.support.setUpCollapsingToolbar
import app.support.setUpToolbar
import app.wiring.AppProviders as AppGlobals
import app.wiring.EventSink
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.membershipbar.MembershipBarView
import com.talsatro.nortevan.widget.SadButton
import com.talsatro.nortevan.widget.Section
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.nortevan.perfectgymgo2.babelgroup.R

class ProfileView
    (context: Context) : CoordinatorLayout(context, null), EventSink {

    // Reads eventSubject lazily, so the later declaration order is fine; every click stream and
    // the presenter's stream feed this one subject, so a consumer needs only this source.
    override val eventS: EventSource<Any> get() = eventSubject
    val eventSubject = EventSubject()
    // One presenter lives for the whole view; accept shows or clears its dialog on every state,
    // and onDetachedFromWindow dismisses it.
    val presenter = ContractDetailsPresenter(context, true)

    // Delegates to binding, so it is only valid once init has assigned binding.
    val bottomNavigation: BottomNavigationBar
        get() = binding.bottomNavigation

    val profileMembershipBar: MembershipBarView
        get() = binding.profileMembershipBar

    // Assigned exactly once in init; the public view getters all read through it.
    val binding: ProfileBinding

    val toolbar: Toolbar
        get() = binding.toolbar

    init {
        // Must run before the lookups below, since they search this view's children for the
        // inflated ids.
        inflate(R.layout.profile_screen, true)

        // Looks up the views of profile_screen and fails on the first one that is missing.
        fun <T : View> requireChildView(id: Int): T =
            ViewLookup.findChildViewById(this, id) as T?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val accountIdText = requireChildView<TextView>(R.id.accountIdText)
        val accountPhotoView = requireChildView<ShapeableImageView>(R.id.accountPhotoView)
        val activitiesSection = requireChildView<Section>(R.id.activitiesSection)
        val appBarLayout = requireChildView<AppBarLayout>(R.id.appBarLayout)
        val appVersionText = requireChildView<TextView>(R.id.appVersionText)
        val bottomNavigation = requireChildView<BottomNavigationBar>(R.id.bottomNavigation)
        val collapsingToolbar = requireChildView<CollapsingToolbarLayout>(R.id.collapsingToolbar)
        val editAccountButton = requireChildView<ImageButton>(R.id.editAccountButton)
        val expandedTitleView = requireChildView<TextView>(R.id.expandedTitleView)
        val goalSection = requireChildView<Section>(R.id.goalSection)
        val gymMembershipsSection = requireChildView<Section>(R.id.gymMembershipsSection)
        val integrationsSection = requireChildView<Section>(R.id.integrationsSection)
        val logoutButton = requireChildView<Button>(R.id.logoutButton)
        val memberCardButton = requireChildView<LinearLayout>(R.id.memberCardButton)
        // The result is discarded; the call only checks that the view exists.
        requireChildView<TextView>(R.id.memberCardButtonTxt)
        val privacySection = requireChildView<Section>(R.id.privacySection)
        val productsAndServicesSection = requireChildView<Section>(R.id.productsAndServicesSection)
        requireChildView<LinearLayout>(R.id.profileContent)
        val profileHeaderGeneral = requireChildView<TextView>(R.id.profileHeaderGeneral)
        val profileMembershipBar = requireChildView<MembershipBarView>(R.id.profileMembershipBar)
        val profileScrollView = requireChildView<NestedScrollView>(R.id.profileScrollView)
        requireChildView<ImageView>(R.id.qrCodeIcon)
        val removeAccountBtn = requireChildView<SadButton>(R.id.removeAccountBtn)
        val settingsSection = requireChildView<Section>(R.id.settingsSection)
        val subtitleView = requireChildView<TextView>(R.id.subtitleView)
        val toolbar = requireChildView<Toolbar>(R.id.toolbar)

        // The arguments are positional, so their order has to match ProfileBinding's parameter
        // list exactly.
        binding = ProfileBinding(
            accountIdText,
            accountPhotoView,
            activitiesSection,
            appBarLayout,
            appVersionText,
            bottomNavigation,
            collapsingToolbar,
            editAccountButton,
            expandedTitleView,
            goalSection,
            gymMembershipsSection,
            integrationsSection,
            logoutButton,
            memberCardButton,
            privacySection,
            productsAndServicesSection,
            profileHeaderGeneral,
            profileMembershipBar,
            profileScrollView,
            removeAccountBtn,
            settingsSection,
            subtitleView,
            toolbar,
        )

        // Each source is mapped to a fixed ClickAction and its payload is dropped; the privacy
        // section reports OnSectionTerms and the remove-account button reports OnDeleteRequested
        // rather than a direct deletion.
        val events = Streams.merge(
            Subscription(binding.activitiesSection.eventS, { ClickAction.OnSectionActivities }, 3),
            Subscription(binding.editAccountButton.clicks(), { ClickAction.OnEditAccount }, 3),
            Subscription(binding.goalSection.eventS, { ClickAction.OnSectionGoal }, 3),
            Subscription(binding.gymMembershipsSection.eventS, { ClickAction.OnSectionMemberships }, 3),
            Subscription(binding.integrationsSection.eventS, { ClickAction.OnIntegrations }, 3),
            Subscription(binding.logoutButton.clicks(), { ClickAction.OnLogout }, 3),
            Subscription(binding.memberCardButton.clicks(), { ClickAction.OnSectionMemberCard }, 3),
            Subscription(binding.privacySection.eventS, { ClickAction.OnSectionTerms }, 3),
            Subscription(binding.productsAndServicesSection.eventS, { ClickAction.OnSectionMyProductsAndServices }, 3),
            Subscription(binding.removeAccountBtn.eventS, { ClickAction.OnDeleteRequested }, 3),
            Subscription(binding.settingsSection.eventS, { ClickAction.OnSettings }, 3),
        )
        // Pushes every merged action into eventSubject, so collectors of eventS receive them.
        events.subscribeWith(eventS)

        binding.appVersionText.text = context.getString(R.string.android_profile_app_version, "1.28.3.0")


        ViewInsets.setOnApplyWindowInsetsListener(
            binding.editAccountButton,
            com.google.android.material.datepicker.h(5)
        )
        binding.toolbar.setUpToolbar()
        binding.collapsingToolbar.setUpCollapsingToolbar()
        // The listener gets the whole binding, so it can update any bound view as the app bar
        // collapses or expands.
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarOffsetListener(
                1,
                binding
            )
        )

        // Dialog events are wrapped in ClickAction.DialogEvent so a handler can tell them apart
        // from plain clicks on the same stream.
        Subscription(presenter.eventS, { ClickAction.DialogEvent(it as Any) }, 3).subscribeWith(eventS)

        // Each call passes the spoken action string first and the visible label second.
        binding.activitiesSection.setAccessibilityLabels(
            R.string.android_wcag_profile_my_activities_action, R.string.android_profile_my_activities)

        binding.goalSection.setAccessibilityLabels(
            R.string.android_wcag_profile_my_goal_action, R.string.android_goal_title)

        binding.gymMembershipsSection.setAccessibilityLabels(
            R.string.android_wcag_profile_gym_memberships_action, R.string.android_profile_gym_memberships)

        binding.productsAndServicesSection.setAccessibilityLabels(
            R.string.android_wcag_profile_products_and_services_action, R.string.android_profile_products_and_services)

        binding.settingsSection.setAccessibilityLabels(
            R.string.android_wcag_profile_settings_action, R.string.android_profile_settings)

        binding.integrationsSection.setAccessibilityLabels(
            R.string.android_wcag_profile_integrations_action, R.string.android_integrations_title)

        binding.privacySection.setAccessibilityLabels(
            R.string.android_wcag_profile_terms_of_use_and_privacy_policy_action, R.string.android_profile_terms_of_use_and_privacy_policy)

        binding.logoutButton.setAccessibilityLabels(
            R.string.android_wcag_profile_logout_action, R.string.android_profile_logout)

        binding.removeAccountBtn.setAccessibilityLabels(
            R.string.android_wcag_profile_remove_account_action, R.string.android_profile_remove_account)

    }

    override fun onDetachedFromWindow() {
        // Dismissed before the super call so the dialog does not outlive the detached view.
        presenter.dismiss()
        super.onDetachedFromWindow()
    }

    // A null state skips the account block, so the title and photo keep their last values, while
    // sections are hidden, the account id is cleared and any dialog is removed.
    override fun accept(obj: Any?) { val value = obj as ProfileState?
        value?.account?.let { account ->
            val name = listOfNotNull(account.firstName, account.lastName).joinToString(separator = " ")

            if (!name.isBlank()) {
                setTitleAndSubtitle(name, account.email)
            } else {
                setTitleAndSubtitle(account.email, null)
            }

            // The 50 dp size is converted to pixels for the current screen density before loading.
            binding.accountPhotoView.loadImage(
                account.photoUrl,
                R.drawable.ic_classes_participant_placeholder,
                true,
                size = context.dpToPx(50),
            )
        }

        setSectionsVisibilities(value)

        binding.profileScrollView.let { view ->
            Rect().run {
                // Fills the rect with the scroll view's currently visible area in its own scrolled
                // coordinates.
                view.getDrawingRect(this)

                binding.accountIdText.let {
                    val textTop = it.y
                    val textBottom = textTop + it.height

                    // The check is strict on both ends: with a rect of 0..1200 and the text at y
                    // 300 with height 40, 300..340 lies inside, so the flags are applied; a text
                    // edge touching the rect edge is not enough.
                    if (top < textTop && bottom > textBottom) {
                        binding.collapsingToolbar.layoutParams.run {

                            (this as AppBarLayout.LayoutParams).scrollFlags =
                                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                            // Reassigning the params object is what makes the view pick up the
                            // changed flags; nothing here ever clears them again.
                            binding.collapsingToolbar.layoutParams = this
                        }
                    }
                }
            }
        }

        // Passes null when there is no account number, otherwise the formatted account id string.
        binding.accountIdText.setTextOrGone(value?.accountNumber?.let { accountNumber ->
            val args = arrayOf<Any?>(accountNumber)
            AppGlobals.ensureInitialized()
            val appContext: ContextWrapper =
                CurrentActivityHolder.current ?: AppGlobals.provideApplication.application
            StringFormat.format(args, args.size, appContext, R.string.android_profile_account_id)
        })

        // Passing null lets the presenter drop any dialog, so clearing isDeleteRequested in the
        // next state hides it.
        presenter.show(
            if (value != null && value.isDeleteRequested) {
                // Globals are ensured before each string lookup, including the one for the confirm
                // button text.
                AppGlobals.ensureInitialized()
                val title = StringResolver.resolve(R.string.android_delete_account_dialog_title, null)
                AppGlobals.ensureInitialized()
                val message = StringResolver.resolve(R.string.android_delete_account_dialog_message, null)
                AppGlobals.ensureInitialized()

                dialogState(
                    title,
                    message,
                    R.drawable.ic_warning,
                    positiveText = StringResolver.resolve(R.string.android_delete_account_dialog_confirm_button, null)
                )
            } else {
                null
            }
        )
    }

    // Header, activities and memberships need a non-guest state; products also need showProducts;
    // the goal section ignores guest status and follows only showGoal; the member card follows
    // only showMemberCard.
    private fun setSectionsVisibilities(value: ProfileState?) {
        listOf(binding.profileHeaderGeneral, binding.activitiesSection, binding.gymMembershipsSection).forEach {
            it.visibility = if (value == null || value.isGuest) {
                GONE
            } else {
                VISIBLE
            }
        }
        binding.productsAndServicesSection.visibility = if (value == null || value.isGuest || value.showProducts.not()) {
            GONE
        } else {
            VISIBLE
        }

        binding.goalSection.visibility = if (value == null || value.showGoal.not()) {
            GONE
        } else {
            VISIBLE
        }

        binding.memberCardButton.visibility = if (value == null || !value.showMemberCard) {
            GONE
        } else {
            VISIBLE
        }
    }

    // Whether the subtitle is null picks the large or small variant of the text style, bottom
    // margin and expanded height together, so the three stay consistent; an empty but non-null
    // subtitle still counts as present.
    fun setTitleAndSubtitle(title: String?, subtitle: String?) {
        val hasSubtitle = subtitle != null
        binding.collapsingToolbar.run {
            setTitle(title)

            setExpandedTitleTextAppearance(
                if (hasSubtitle) {
                    R.style.AppExpandedTextAppearance
                } else {
                    R.style.AppExpandedTextAppearance_Small
                },
            )

            expandedTitleMarginBottom = resources.getDimensionPixelSize(
                if (hasSubtitle) {
                    R.dimen.profile_expanded_title_margin_bottom
                } else {
                    R.dimen.profile_expanded_title_margin_bottom_small
                },
            )

            contentDescription = listOfNotNull(title, subtitle).joinToString(", ")

            binding.expandedTitleView.setHeight(
                this@ProfileView.resources.getDimensionPixelSize(
                    if (hasSubtitle) {
                        R.dimen.profile_toolbar_height
                    } else {
                        R.dimen.profile_toolbar_height_small
                    },
                )
            )

            // A null subtitle empties the subtitle view, so no stale email remains from an earlier
            // state.
            binding.subtitleView.text = subtitle
        }
    }
}
