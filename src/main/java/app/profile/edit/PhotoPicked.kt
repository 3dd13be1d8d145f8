/*
 * Banner event carrying a photo, turned by EventMapper kind 4 into a system PhotoPicked event.
 */
package app.profile.edit

import app.navigation.Photo

data class PhotoPicked(val photo: Photo) : BannerKind()
