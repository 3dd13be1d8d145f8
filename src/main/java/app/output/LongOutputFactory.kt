/*
 * Wraps nullable Long values in LongOutput through one shared instance.
 */
package app.output

class LongOutputFactory : Function1<Long?, LongOutput> {
  override fun invoke(t: Long?) = LongOutput(t)

  companion object { val LONG_OUTPUT_FACTORY = LongOutputFactory() }
}
