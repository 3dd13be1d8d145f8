package shared

/** The network status publisher that ConstantProvider 5 hands out; nothing reads it. */
object SharedDefaults
