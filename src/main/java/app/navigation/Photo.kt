package app.navigation

import java.io.File

/**
 * A profile photo the member picked or took on the profile edit screen; [file] is the saved image
 * file, null when the picker returned nothing. Carried by PhotoPicked and shown as a file Uri.
 */
data class Photo(val file: File?)
