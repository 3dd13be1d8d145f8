// Restored short name of Glide's cache key type, as the sources use it.
package b4

typealias e_2 = com.bumptech.glide.load.Key
