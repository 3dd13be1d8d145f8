package app.signup

import android.view.View

/**
 * The views of the class sign-up screen (layout class_sign_up_screen) that are used after
 * construction: the class box, the family members' rows, the pull-to-refresh layout, the toolbar
 * and the user's own booking row. [kind] is the binding's number among the merged bindings.
 */
class ClassSignUpBinding(
    val classesDetails: View,
    val familyBookingInfoLay: View,
    val swipeToRefreshView: View,
    val toolbar: View,
    val userBookingInfo: View,
    val kind: Int,
)
