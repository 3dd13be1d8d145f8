/*
 * A screen layout that draws a CheckInScanState and turns user actions into events. Click and
 * dialog streams are wired once in init, each mapped to an event and pushed into eventSubject,
 * which other code reads through eventS. Each accept call redraws the whole screen from one state:
 * torch button, family member list, current member, loader and two dialogs. A null state hides or
 * clears each of these. The view finder, camera preview and toolbar views are exposed for other
 * code to use.
 */
package app.checkin.scan

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.navigation.StringResolver
import app.navigation.subscribeWith
import app.support.ListUpdateConfigBuilder
import app.support.clicks
import app.support.createListAdapter
import app.support.dpToPx
import app.support.hideFromAccessibility
import app.support.loadImage
import app.support.setTitleRes
import app.support.stateDescription
import app.support.update
import app.wiring.AppProviders
import app.wiring.EventSink
import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCode.TorchButtonState
import com.nortevan.perfectgymgo2.babelgroup.R
import confirmdialog.ContractDetailsPresenter as ConfirmDialog
import confirmdialog.confirmDialog
import databinding.CheckInQrCodeScanScreenBinding
import dialog.NotificationsEvent
import dialog.ReferralsEvent
import events.EventSource
import events.EventSubject

class CheckInScanView(
    context: Context
) : ConstraintLayout(context, null, 0), EventSink {

    /**
     * The list adapter is built over this same list, and accept updates it in place, so the
     * adapter always sees its current contents.
     */
    val familyMembers: MutableList<ScanQrCodeFamilyMember> = mutableListOf()
    private val eventSubject = EventSubject()

    /**
     * The scan result and the camera rationale use separate dialogs, so accept can show or hide
     * each one on its own.
     */
    private val resultDialog = ConfirmDialog(context, true)
    private val permissionDialog = ConfirmDialog(context, false)

    /**
     * The layout is inflated with this view as its root, so the bound views are children of this
     * layout.
     */
    private val binding = CheckInQrCodeScanScreenBinding.bind(
        View.inflate(context, R.layout.check_in_qr_code_scan_screen, this)
    )

    val viewFinder: View
        get() = binding.viewFinder

    val cameraPreview: PreviewView
        get() = binding.cameraPreview

    val toolbar: Toolbar
        get() = binding.toolbar

    init {
        with(binding) {
            toolbar.setTitleRes(R.string.android_scan_qr_code_title)

            // Each click emits one event; the subscription lasts as long as this view.
            flashlightIndicator.clicks()
                .map { onFlashIndicatorClick() }
                .subscribeWith(eventS)

            // Every event from the result dialog, whatever its type, becomes the same confirm
            // result.
            resultDialog.events
                .map { onConfirmDialogResult() }
                .subscribeWith(eventS)

            // Only these two event types are passed on; any other event from the permission dialog
            // is dropped.
            with(permissionDialog.events) {
                ofType(ReferralsEvent::class.java)
                    .map { onClose() }
                    .subscribeWith(eventS)
                ofType(NotificationsEvent::class.java)
                    .map { onGoToSettings() }
                    .subscribeWith(eventS)
            }

            familyMembersList.adapter = familyMembers.createListAdapter(
                isAnimated = false,
                holderConfigBlock = {
                    configureFamilyMemberHolder()
                }
            )
            familyMembersList.addItemDecoration(com.google.android.material.datepicker.j_2())
            // The photo is hidden from accessibility again when a holder is recycled, as it was
            // when the holder was created.
            familyMembersList.setRecyclerListener { holder ->
                (holder as ParticipantViewHolder).binding.familyMemberPhoto.hideFromAccessibility()
            }
        }
    }

    override val eventS: EventSource<Any> get() = eventSubject

    override fun accept(data: Any?) {
        // Any non-null value of another type throws ClassCastException here.
        val state = data as CheckInScanState?
        with(binding) {
            flashlightIndicator.run {
                // The button is visible only when the torch state is ON or OFF; any other value,
                // or a null state, hides it.
                isVisible = (state?.torchButtonState == TorchButtonState.ON || state?.torchButtonState == TorchButtonState.OFF)
                setImageResource(
                    when (state?.torchButtonState) {
                        TorchButtonState.ON -> R.drawable.ic_flashlight_on
                        else -> R.drawable.ic_flashlight_off
                    }

                )
                // The spoken description names the action a tap would take: turn off when ON, turn
                // on otherwise.
                if (state?.torchButtonState == TorchButtonState.ON) {
                    stateDescription(R.string.android_wcag_flashlight_indicator_turn_off, R.string.android_wcag_flashlight_indicator)
                } else {
                    stateDescription(R.string.android_wcag_flashlight_indicator_turn_on, R.string.android_wcag_flashlight_indicator)
                }
            }

            familyMembers.update(state?.familyMembersStates ?: emptyList())
            familyMembersList.run {
                // The list is shown only when there are at least two members and the state asks
                // for them; with one member it stays hidden even if showFamilyMembers is true.
                isVisible = familyMembers.size > 1 && state != null && state.showFamilyMembers
                adapter?.notifyDataSetChanged()
            }

            // isInvisible keeps the group's space in the layout, unlike isVisible, which removes
            // it.
            currentMemberGroup.isInvisible = !(state != null && state.showFamilyMembers)

            if (state != null) {
                currentMemberPhoto.apply {
                    state.currentMember.run {
                        currentMemberName.text = displayName
                        // A member with a relationId loads its photo at 40dp with a placeholder;
                        // without one, the ic_you icon is used instead.
                        if (relationId != null) {
                            loadImage(
                                photoUrl,
                                R.drawable.ic_classes_participant_placeholder,
                                size = this@CheckInScanView.context.dpToPx(40)
                            )
                        } else {
                            loadImage(null, R.drawable.ic_you)
                        }
                    }
                }
            }

            loader.root.isVisible = state != null && state.isInProgress

            // Success and failure both use the state's message as the description and offer only a
            // close button; any other value hides the dialog.
            when (val scanResultDialogState = state?.scanResultDialogState) {
                is ScanSuccess -> resultDialog.show(
                    confirmDialog(
                        title = translate(R.string.android_dialog_check_in_with_scanned_qr_code_success_title),
                        description = scanResultDialogState.message,
                        icon = R.drawable.ic_success,
                        cancelText = null,
                        confirmText = translate(R.string.android_dialog_facebook_close_btn)
                    )
                )
                is ScanFailure -> resultDialog.show(
                    confirmDialog(
                        title = translate(R.string.android_dialog_check_in_with_scanned_qr_code_failure_title),
                        description = scanResultDialogState.message,
                        icon = R.drawable.ic_failure,
                        cancelText = null,
                        confirmText = translate(R.string.android_dialog_facebook_close_btn)
                    )
                )
                else -> resultDialog.hide()
            }

            if (state != null && state.showCameraRationale) {
                permissionDialog.show(
                    confirmDialog(
                        title = translate(R.string.android_dialog_scan_qr_code_camera_rationale_title),
                        description = translate(R.string.android_dialog_scan_qr_code_camera_rationale_description),
                        icon = R.drawable.ic_camera_rationale,
                        cancelText = translate(R.string.android_common_dialog_button_close),
                        confirmText = translate(R.string.android_dialog_scan_qr_code_camera_go_to_settings)
                    )
                )
            } else {
                permissionDialog.hide()
            }
        }
    }

    /**
     * ensureInitialized is called before every string lookup.
     */
    private fun translate(resId: Int): String {
        AppProviders.ensureInitialized()
        return StringResolver.translate(resId, null)
    }

    private fun ListUpdateConfigBuilder<ScanQrCodeFamilyMember>.configureFamilyMemberHolder() {
        // Each holder inflates its item layout with no parent and hides its photo from
        // accessibility as soon as it is built.
        holderConfig({ parent -> ParticipantViewHolder(this@CheckInScanView, View.inflate(parent.context, R.layout.family_member_check_in_item, null)) }) {
            binding.familyMemberPhoto.hideFromAccessibility()
        }
    }
}
