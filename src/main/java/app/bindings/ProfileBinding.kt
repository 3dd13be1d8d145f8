package app.bindings

import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.membershipbar.MembershipBarView
import com.talsatro.nortevan.widget.SadButton
import com.talsatro.nortevan.widget.Section
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView

/** The views of profile_screen that the profile screen keeps. */
class ProfileBinding(
    val accountIdText: TextView,
    val accountPhotoView: ShapeableImageView,
    val activitiesSection: Section,
    val appBarLayout: AppBarLayout,
    val appVersionText: TextView,
    val bottomNavigation: BottomNavigationBar,
    val collapsingToolbar: CollapsingToolbarLayout,
    val editAccountButton: ImageButton,
    val expandedTitleView: TextView,
    val goalSection: Section,
    val gymMembershipsSection: Section,
    val integrationsSection: Section,
    val logoutButton: Button,
    val memberCardButton: LinearLayout,
    val privacySection: Section,
    val productsAndServicesSection: Section,
    val profileHeaderGeneral: TextView,
    val profileMembershipBar: MembershipBarView,
    val profileScrollView: NestedScrollView,
    val removeAccountBtn: SadButton,
    val settingsSection: Section,
    val subtitleView: TextView,
    val toolbar: Toolbar,
)
