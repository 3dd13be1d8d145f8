package app.holders

/** A reference that can be set later; [kind] says what it holds (25: an open helper's database). */
class RefHolder(val kind: Int) {
    var value: Any? = null
}
