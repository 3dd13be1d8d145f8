package databinding

/** The views of a class-rating row. */
typealias ActivityDetailsViews = app.databinding.ActivityDetailsViews
