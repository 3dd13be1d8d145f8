package factories

import models.CombinedData

/** Combines two latest values into [CombinedData]. */
object CombinedDataFactory {
    fun invoke(first: Any, second: Any): Any = CombinedData(first, second)
}
