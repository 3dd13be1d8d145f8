/*
 * Sorts ClassEntry objects by whether each entry's class id belongs to the given set of ids; the
 * set and variant are fixed when the comparator is built.
 */
package app.navigation;

import java.util.Comparator;
import java.util.Set;

import kotlin.comparisons.ComparisonsKt;

public final class IdSetComparator implements Comparator<ClassEntry> {
   public final int variant;
   public final Set<Long> ids;

   public IdSetComparator(Set<Long> ids, int variant) {
      this.variant = variant;
      this.ids = ids;
   }

   // Entries whose id is in the set sort first
   @Override
   public int compare(ClassEntry a, ClassEntry b) {
      switch (this.variant) {
         case 0:
            // The arguments are swapped: with a in the set and b not, compareValues(false, true)
            // gives -1, so a comes before b; when both are in the set, or neither is, the result
            // is 0.
            return ComparisonsKt.compareValues(this.ids.contains(b.classInfo.getId()), this.ids.contains(a.classInfo.getId()));
         default:
            return ComparisonsKt.compareValues(this.ids.contains(b.classInfo.getId()), this.ids.contains(a.classInfo.getId()));
      }
   }
}
