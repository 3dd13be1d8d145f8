package app.products.state

import app.products.CategoryIdMapper
import app.products.ProductIdMapper

/** The goal details navigation event, under the name the products lambdas use. */
typealias GoalDetailsState = app.torrerex.GoalDetailsState

/** Runs the mapper for a click stream item: the clicks it handles carry no value of their own. */
fun CategoryIdMapper.invoke(click: Any): Any? = invoke(Unit)

/** Runs the mapper for a click stream item: the clicks it handles carry no value of their own. */
fun ProductIdMapper.invoke(click: Any): Any? = invoke(Unit)
