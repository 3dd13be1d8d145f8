package app.classes.filter

import com.talsatro.nortevan.classes.filter.NorsaLiaSection

/**
 * Shows [state] in the clubs section; the section cannot be used while the clubs load.
 */
fun NorsaLiaSection.update(state: NorsaLiaViewState) {
    bindState(NorsaLiaState(state.clubs, state.clubs.isNotEmpty() && state.clubs.all { it.isChecked }, state.isEnabled && !state.isLoading))
}
