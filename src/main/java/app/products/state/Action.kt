package app.products.state

/** What the products screen asks of its model. */
abstract class Action

/** The screen opened: load the catalog. */
object OnLoad : Action()

/** The screen was opened with intent data to act on. */
object IntentDataReceived : Action()

/** The filter button was tapped. */
object FilterRequest : Action()

/** A product row was tapped. */
data class ProductSelection(val productId: Long) : Action()

/** A category row was tapped. */
data class ItemSelection(val categoryId: Long) : Action()
