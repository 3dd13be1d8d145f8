package crypto

/** Tink's engine factory for signatures, under the name some restored files use. */
typealias SignatureFactory = com.google.crypto.tink.subtle.EngineWrapper<java.security.Signature>
