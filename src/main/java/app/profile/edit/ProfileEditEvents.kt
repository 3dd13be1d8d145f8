package app.profile.edit

/** The back button of the profile editor: the same as closing its banner. */
typealias GoBack = BannerClosed

/** The photo widget was tapped: the photo chooser shows. */
typealias ShowPhotoChooser = BannerNone

/** The photo chooser was closed. */
typealias HidePhotoChooser = BannerHidden
