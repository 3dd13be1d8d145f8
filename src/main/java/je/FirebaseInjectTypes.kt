// Restored short names of Firebase's injection types, as the sources use them.
package je

typealias b_2 = com.google.firebase.inject.Provider<*>
