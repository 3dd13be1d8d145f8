package trainer

/**
 * An event of the trainer screen: a day or a slot was picked.
 */
abstract class BiTransform
