package app.databinding

/** The checkable row's views (item_checkable), as the attribute reader of ItemCheckable takes them. */
typealias Component = items.Component
