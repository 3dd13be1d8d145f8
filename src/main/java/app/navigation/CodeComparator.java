/*
 * Orders ClassEntry objects by their code field using Kotlin's compareValues, which sorts a null
 * code before any non-null code.
 */
package app.navigation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CodeComparator implements Comparator<ClassEntry> {
   public CodeComparator() {
   }

   @Override
   public int compare(ClassEntry a, ClassEntry b) {
      return ComparisonsKt.compareValues(a.code, b.code);
   }
}
