package bindings

import app.core.TaggedDelegate
import com.talsatro.nortevan.profile.edit.ProfileEditTextInput
import com.talsatro.nortevan.widget.EditProfilePictureWidget

/** The views of the edit profile screen, set once when the screen is inflated. */
class ActivityDetailsViews {
    lateinit var birthDateInput: ProfileEditTextInput
    lateinit var photoWidget: EditProfilePictureWidget
    lateinit var emailInput: ProfileEditTextInput
    lateinit var firstNameInput: ProfileEditTextInput
    lateinit var genderInput: ProfileEditTextInput
    lateinit var instagramInput: ProfileEditTextInput
    lateinit var lastNameInput: ProfileEditTextInput
    /** The loader frame, held as the delegate. */
    lateinit var loader: TaggedDelegate
    lateinit var nickNameInput: ProfileEditTextInput
    lateinit var phoneInput: ProfileEditTextInput
}
