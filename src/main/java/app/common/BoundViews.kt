package app.common

/**
 * The views of the booked trainings screen, bound once; readers cast each to its view class.
 * [count] is the number of views bound.
 */
class BoundViews(
    val button: Any,
    val list: Any,
    val refreshLayout: Any,
    val bottomNavigation: Any,
    val emptyGroup: Any,
    val toolbar: Any,
    val count: Int,
)

/** The two text inputs of the member e-mail form: the first and the second field. */
class MemberEmail(val firstInput: Any, val secondInput: Any)
