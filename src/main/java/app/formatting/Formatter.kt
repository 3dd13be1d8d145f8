package app.formatting

/** The app's shared formatter instance (v0_2 case 25); nothing reads a member of it yet. */
class Formatter private constructor() {
    companion object {
        @JvmField val INSTANCE = Formatter()
    }
}
