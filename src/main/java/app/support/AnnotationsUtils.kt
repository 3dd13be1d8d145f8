/*
 * Builds an ej.c_2 from the receiver and the given owner, passing false.
 */
package app.support

fun a0.h.createAnnotations(annotationsOwner: ij.b_2): ej.c_2 = ej.c_2(this, annotationsOwner, false)
