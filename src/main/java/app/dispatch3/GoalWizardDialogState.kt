package app.dispatch3

/**
 * The goal wizard's full-screen dialog about tracking services: its [title] and [description],
 * and the tracking service it names ([icon] url and [type]), both null when it names none.
 */
data class DialogState(
    val title: String,
    val description: String,
    val icon: String?,
    val type: String?,
)
