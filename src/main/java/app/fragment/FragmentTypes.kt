package app.fragment

/** AndroidX Fragment's types, under the names the restored fragment code uses. */
typealias FragmentManager = androidx.fragment.app.FragmentManager
typealias SupportFragment = androidx.fragment.app.Fragment
