// Restored short name of the Play services binder proxy base class, used here only as a type.
package com.google.android.gms.internal.measurement

typealias x_2 = android.os.IInterface
