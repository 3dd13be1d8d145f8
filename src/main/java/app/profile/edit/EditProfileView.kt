/*
 * Builds the edit-profile screen as a ConstraintLayout that inflates its layout, gathers the input
 * views into one binding object, and turns clicks into events pushed to its event source. State
 * objects come in through accept, which fills the inputs from the user account, shows or hides the
 * loader and opens or closes the photo dialog. On save, a getter reads the inputs back into
 * UserAccountData, reversing the Instagram and gender conversions done in accept. The photo dialog
 * is built with the view and dismissed when the view leaves its window.
 */
package app.profile.edit

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.TaggedDelegate
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.localizeDigits
import app.navigation.subscribeWith
import app.support.clicks
import app.support.dpToPx
import app.support.inflate
import app.support.loadImage
import app.view.binding.SourceObservable
import app.wiring.AppProviders
import app.wiring.EventSink
import bindings.ActivityDetailsViews
import bindings.PhotoDialogBinding
import com.talsatro.nortevan.profile.edit.EditProfileActivity
import com.talsatro.nortevan.profile.edit.ProfileEditTextInput
import com.talsatro.nortevan.widget.EditProfilePictureWidget
import com.nortevan.perfectgymgo2.babelgroup.R
import dialogs.PhotoPickerDialog
import events.EventSource
import events.EventSubject
import views.ViewFinder
import java.net.URI

class EditProfileView(
        context: EditProfileActivity
) : ConstraintLayout(context, null, 0), EventSink {

    /**
     * Events are emitted into this subject; eventS exposes it only as a source.
     */
    private val eventSubject = EventSubject()
    override val eventS: EventSource<Any> get() = eventSubject

    /**
     * Field initializers run in order before init, so this binding must exist before photoDialog
     * uses its root as content.
     */
    private val photoDialogBinding: PhotoDialogBinding =
        LayoutInflater.from(context).inflate(R.layout.edit_profile_photo_dialog, null, false).let {
            val takePhotoButton = it.requireChild<TextView>(R.id.takePhotoButton)
            val useExistingPhotoButton = it.requireChild<TextView>(R.id.useExistingPhotoButton)
            PhotoDialogBinding(it as LinearLayout, takePhotoButton, useExistingPhotoButton)
        }

    private val photoDialog: PhotoPickerDialog =
        PhotoPickerDialog(context).apply {
            setContentView(photoDialogBinding.root)
        }

    /**
     * Both buttons live in the dialog's layout, not in this view's hierarchy.
     */
    val photoPickerButton: TextView get() = photoDialogBinding.useExistingPhotoButton
    val photoTakerButton: TextView get() = photoDialogBinding.takePhotoButton

    /**
     * Assigned exactly once, at the end of the lookups in init.
     */
    private val profileBinding: ActivityDetailsViews

    init {
        // Must come first: every requireChild below searches this view's children and throws if
        // the layout is not yet attached.
        this.inflate(R.layout.edit_profile_screen, true)
        val birthDateInput = requireChild<ProfileEditTextInput>(R.id.birthDateInput)
        val backButton = requireChild<ImageButton>(R.id.editProfileBackButton)
        // The result is discarded; the lookup only makes a missing header fail at construction.
        requireChild<View>(R.id.editProfileHeader)
        val saveButton = requireChild<Button>(R.id.editProfileSaveButton)
        val photoWidget = requireChild<EditProfilePictureWidget>(R.id.editProfileWidget)
        val emailInput = requireChild<ProfileEditTextInput>(R.id.emailInput)
        val firstNameInput = requireChild<ProfileEditTextInput>(R.id.firstNameInput)
        val genderInput = requireChild<ProfileEditTextInput>(R.id.genderInput)
        requireChild<ImageView>(R.id.info)
        val instagramInput = requireChild<ProfileEditTextInput>(R.id.instagramInput)
        val lastNameInput = requireChild<ProfileEditTextInput>(R.id.lastNameInput)
        // accept later casts the delegate back to View to toggle the loader's visibility.
        val loader = TaggedDelegate(17, requireChild<View>(R.id.loader) as FrameLayout)
        val nickNameInput = requireChild<ProfileEditTextInput>(R.id.nickNameInput)
        val phoneInput = requireChild<ProfileEditTextInput>(R.id.phoneInput)

        val views = ActivityDetailsViews()
        views.birthDateInput = birthDateInput
        views.photoWidget = photoWidget
        views.emailInput = emailInput
        views.firstNameInput = firstNameInput
        views.genderInput = genderInput
        views.instagramInput = instagramInput
        views.lastNameInput = lastNameInput
        views.loader = loader
        views.nickNameInput = nickNameInput
        views.phoneInput = phoneInput
        profileBinding = views

        subscribeWith(backButton.clicks().map { GoBack }, eventS)
        // userAccountData is read on each click, so the event carries the input values at that
        // moment.
        subscribeWith(saveButton.clicks().map { SaveUserAccount(userAccountData) }, eventS)
        subscribeWith(photoWidget.clicks().map { ShowPhotoChooser }, eventS)
        // Every emission from the dialog source becomes HidePhotoChooser.
        subscribeWith(SourceObservable(11, photoDialog).map { HidePhotoChooser }, eventS)
    }

    // Looks up a child view and fails with the resource name when it is missing.
    private inline fun <reified T : View> View.requireChild(id: Int): T =
        ViewFinder.findChild(this, id) as T?
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    /**
     * A null state or null account skips the field updates, yet still hides the loader and
     * dismisses the dialog.
     */
    override fun accept(element: Any?) {
        val state = element as State?
        state?.userAccount?.run {
            profileBinding.firstNameInput.value = firstName
            profileBinding.lastNameInput.value = lastName
            profileBinding.emailInput.value = email
            profileBinding.phoneInput.value = phoneNumber
            profileBinding.instagramInput.value = instagramUrl?.let {
                if (it.startsWith("https://instagram.com/", false)) {
                    try {
                        val value = URI.create(it).path.replace("/", "")
                        if (value.isBlank()) null else value
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } else {
                    null
                }
            }
            profileBinding.nickNameInput.value = nickName
            AppProviders.ensureInitialized()
            // The gender name maps to a string resource, resolved with the current activity or,
            // failing that, the application.
            val genderLabel = GenderCatalog.byName(gender).kind
            val appContext = CurrentActivityHolder.context ?: AppProviders.provideApplication()
            profileBinding.genderInput.value =
                    appContext.getString(genderLabel, *emptyArray<Any>()).localizeDigits()

            profileBinding.birthDateInput.value = birthDate
            val photoUrl = this.photoUrl
            profileBinding.photoWidget.run {
                // A picked local file wins over the stored photo URL; the 60 dp placeholder size
                // applies only when the stored URL is shown.
                val uri = state?.pickedPhoto?.file?.run(Uri::fromFile)
                val hasPickedPhoto = uri != null
                binding.image.loadImage(
                        if (hasPickedPhoto) uri.toString() else photoUrl,
                        R.drawable.ic_classes_participant_placeholder,
                        circle = true,
                        placeholderSize = if (hasPickedPhoto) null else context.dpToPx(60)
                )
            }
        }
        (profileBinding.loader.delegate as View).visibility =
                if (state != null && state.isInProgress) View.VISIBLE else View.GONE
        // The dialog follows the state on every call, so an open dialog closes once the flag is
        // false.
        if (state != null && state.isProfilePhotoChooserVisible) {
            photoDialog.show()
        } else {
            photoDialog.dismiss()
        }
    }

    /**
     * The gender is found by comparing each entry's localized label with the input text; no match
     * falls back to Other.
     */
    private val userAccountData: UserAccountData get() {

        return UserAccountData(
                firstName = profileBinding.firstNameInput.value,
                lastName = profileBinding.lastNameInput.value,
                birthdate = profileBinding.birthDateInput.value,
                phoneNumber = profileBinding.phoneInput.value,
                gender = (GenderCatalog.entries.firstOrNull { context.getString(it.kind).localizeDigits() == profileBinding.genderInput.value } ?: GenderCatalog.Other).name,
                instagramUrl = profileBinding.instagramInput.value?.let {
                    var value = it.trim()
                    while (value.startsWith("/", false)) value = value.removePrefix("/")
                    if (value.isEmpty()) null else "https://instagram.com/${value}"
                },
                nickName = profileBinding.nickNameInput.value
        )
    }

    /**
     * Dismissing here keeps the dialog window from staying open after the screen's view is gone.
     */
    override fun onDetachedFromWindow() {
        photoDialog.dismiss()
        super.onDetachedFromWindow()
    }
}
