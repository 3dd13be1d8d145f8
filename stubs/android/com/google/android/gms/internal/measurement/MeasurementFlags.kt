// Stand-in for the analytics SDK's configuration flags, under the restored short names the app's
// merged flag readers (app.referral.ReferralFunctions.read) use. No flag configuration is served
// here, so every flag reads the empty value of its type: false, 0 or no text.
@file:Suppress("ClassName")

package com.google.android.gms.internal.measurement

/** One configuration flag; [b] reads its value. */
class MeasurementFlag(private val value: Any?) {
    fun b(): Any? = value
}

/** Supplies one flag set ([X]); [get] reads it. */
class FlagSetSupplier<T>(@JvmField val X: T) {
    fun get(): T = X
}

/** Flag sets, as the suppliers below hand them out. */
class d8_2
class c7_2
class u7_2
class y8_2

object c8_2 { @JvmField val Y = FlagSetSupplier(FlagSetSupplier(d8_2())) }
object b7_2 { @JvmField val Y = FlagSetSupplier(FlagSetSupplier(c7_2())) }
object t7_2 { @JvmField val Y = FlagSetSupplier(FlagSetSupplier(u7_2())) }
object x8_2 { @JvmField val Y = FlagSetSupplier(FlagSetSupplier(y8_2())) }
object e7_2 { @JvmField val Y = FlagSetSupplier(Unit) }
object o8_2 { @JvmField val Y = FlagSetSupplier(Unit) }
object r8_2 { @JvmField val Y = FlagSetSupplier(Unit) }

object e8_2 { @JvmField val a = MeasurementFlag(false) }
object d7_2 { @JvmField val a = MeasurementFlag(false) }
object q8_2 { @JvmField val a = MeasurementFlag(false) }
object v7_2 { @JvmField val b = MeasurementFlag(false) }
object t8_2 { @JvmField val g = MeasurementFlag(false) }
object z8_2 { @JvmField val a = MeasurementFlag(false) }

/** The numeric and text flags of the measurement service. */
object g7_2 {
    @JvmField val n = MeasurementFlag(null)
    @JvmField val w0 = MeasurementFlag(null)
    @JvmField val L = MeasurementFlag(0L)
    @JvmField val I = MeasurementFlag(0L)
    @JvmField val z = MeasurementFlag(0L)
    @JvmField val s0 = MeasurementFlag(0L)
    @JvmField val s = MeasurementFlag(0L)
    @JvmField val x = MeasurementFlag(0L)
    @JvmField val w = MeasurementFlag(0L)
    @JvmField val i0 = MeasurementFlag(0L)
}
