package app.norsalia

import com.talsatro.nortevan.data.NorsaLiaType

/**
 * The filter whose item NorsaLiaView shows as checked.
 */
data class State(
        val filter: NorsaLiaType
)
