// Restored short names that only DispatchingFunction names: its two-argument constructor takes a
// target (el.d_2) and a companion value (el.c_2), and its case 12 calls the target's j(null). The
// library they come from is not known; they stand here with just what that code calls.
package el

interface d_2 {
    fun j(value: Any?)
}

interface c_2
