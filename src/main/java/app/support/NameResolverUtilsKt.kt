/*
 * Builds an rj.b_2 or an rj.f_2 from the entry at the given index.
 */
package app.support

fun oj.f_2.classIdAt(index: Int): rj.b_2 = rj.b_2.e(
    a(index),
    b(index)
)

fun oj.f_2.nameAt(index: Int): rj.f_2 = rj.f_2.d(getString(index))
