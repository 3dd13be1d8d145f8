package app.output

/** Mapper instances that the app models read by name. */
object MapperConstants {

    /** A failed request as the optional notification shown to the user. */
    @JvmField
    val ERROR_MAPPER = FailureMapper.first
}
