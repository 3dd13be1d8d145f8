package cct

/** The log transport's settings: the read timeout (ms) and the encoder of the uploads. */
class BackendConfig(val readTimeout: Int, val encoder: Encoder) {

    /** The encoder; [config] is its [encoding.JsonEncoderConfig]. */
    class Encoder(val config: Any)
}
