package items

/** A batch of [count] items: the answer to a query.ItemQuery. */
class ItemBatch(val count: Int)
