// Restored short names of the DataStore preference types, used here only as types.
package f2

typealias b_2 = androidx.datastore.preferences.core.MutablePreferences
typealias e_2<T> = androidx.datastore.preferences.core.Preferences.Key<T>
