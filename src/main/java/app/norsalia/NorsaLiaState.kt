package app.norsalia

/** The club filter the assistant shows as checked (the assistant view's [State]). */
typealias NorsaLiaState = State
