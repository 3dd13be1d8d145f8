package d1

/** The constraints of a ConstraintLayout's children, to change and apply at once. */
typealias LayoutConstraintSet = androidx.constraintlayout.widget.ConstraintSet
