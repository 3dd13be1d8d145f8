package ml

/**
 * The JSON decoder's element marker: [b] tells whether the element just found absent is read as an
 * implicit null (it is not optional and its type is nullable).
 */
class e_2 {
    @JvmField
    var b: Boolean = false
}
