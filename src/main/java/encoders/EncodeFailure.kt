package encoders

/** A value could not be encoded. */
typealias EncodeFailure = com.google.firebase.encoders.EncodingException
