package registry

import codec.Encoder

/** One entry of the encoder registry: the [encoder] for resources of [resourceClass]. */
class EncoderEntry(val resourceClass: Class<*>, val encoder: Encoder)
