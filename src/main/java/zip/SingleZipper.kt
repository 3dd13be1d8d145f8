package zip

/** A zip of single-value sources: [zipper] combines their values, handed over as an array. */
class SingleZipper(@JvmField val zipper: Any)
