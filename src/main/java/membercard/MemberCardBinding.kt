package membercard

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.classes.ClassesDetailsBoxView
import com.talsatro.nortevan.classes.details.ClassesDetailsTrainerBoxView
import com.talsatro.nortevan.classes.details.participants.ParticipantsIcons
import com.talsatro.nortevan.views.SnackBarView

/**
 * The views of the class details screen (layout classes_details_screen) that are used after
 * construction, in the order the screen finds them.
 */
class MemberCardBinding(
    val bottomNavigation: BottomNavigationBar,
    val classesDetailsAboutInfo: TextView,
    val classesDetailsAboutText: TextView,
    val classesDetailsBox: ClassesDetailsBoxView,
    val classesDetailsCollapseText: TextView,
    val classesDetailsFamilyMembersList: LinearLayout,
    val classesDetailsImage: ImageView,
    val classesDetailsParticipantsInfo: TextView,
    val classesDetailsReadMoreText: TextView,
    val classesDetailsSignUpFamilyButton: LinearLayout,
    val classesDetailsSignedUpFamilyMembersInfo: TextView,
    val classesDetailsSnackBar: SnackBarView,
    val classesDetailsTrainerBox: ClassesDetailsTrainerBoxView,
    val participantsIcons: ParticipantsIcons,
    val toolbar: Toolbar,
    val userNotSignedUp: Group,
)
