package app.gallery

import output.StreamFunctionAdapter

/** One of the model's lambdas ([StreamFunctionAdapter]'s target) as an RxJava mapper, filter or combiner. */
class GalleryAdapter(caseIndex: Int, target: Any) : StreamFunctionAdapter(target, caseIndex)
