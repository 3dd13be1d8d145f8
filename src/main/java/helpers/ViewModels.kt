package helpers

import androidx.lifecycle.ViewModel

/** Makes view models of classes with a no-argument constructor. */
object ViewModels {

    /** A new instance of [modelClass]; fails when it cannot be made without arguments. */
    @JvmStatic
    fun <T : ViewModel> create(modelClass: Class<T>): T =
        try {
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: ReflectiveOperationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
}
