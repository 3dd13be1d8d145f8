package androidx.lifecycle

/** A restored short name: the owner of a ViewModelStore. */
typealias u0_2 = ViewModelStoreOwner

/**
 * A restored short name of the saved-state support functions (SavedStateHandleSupport, a file
 * facade that Kotlin cannot alias). [e] is its `savedStateHandlesVM` getter: the ViewModel that
 * keeps an owner's SavedStateHandles. The getter is module-internal, so it is called by reflection.
 */
object l0_2 {
    fun e(owner: ViewModelStoreOwner): Any =
        Class.forName("androidx.lifecycle.SavedStateHandleSupport")
            .getMethod("getSavedStateHandlesVM", ViewModelStoreOwner::class.java)
            .invoke(null, owner)!!
}
