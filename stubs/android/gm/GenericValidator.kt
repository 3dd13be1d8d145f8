// Stand-in for Apache Commons Validator's GenericValidator under the short name the app's restored code
// calls; the check itself is the served library's.
package gm

/** Apache Commons Validator's plain checks. */
object GenericValidator {
    /** Null, empty or whitespace only. */
    @JvmStatic
    fun a(value: String?): Boolean = org.apache.commons.validator.GenericValidator.isBlankOrNull(value)
}

typealias a_2 = GenericValidator
