package query

/** A query for a batch of items (app.core.LayoutHelper.queryItems). */
interface ItemQuery
