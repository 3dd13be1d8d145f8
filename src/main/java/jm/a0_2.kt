// Restored short name of Retrofit's Call, as the sources use it.
package jm

typealias a0_2 = retrofit2.Call<Any>
