/*
 * Reads the app's first-install time from PackageManager once, in the constructor, and publishes
 * it as an Instant on a BehaviorRelay.
 */
package app.navigation;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.time.Instant;

import com.jakewharton.rxrelay2.BehaviorRelay;

public final class InstallTimeTracker {
   public final BehaviorRelay installTime = BehaviorRelay.create();

   public InstallTimeTracker(Context context) {
      try {
         String packageName = context.getApplicationContext().getPackageName();
         PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
         // BehaviorRelay keeps this value and replays it to each later subscriber, so subscribers
         // that arrive after construction still receive it.
         this.installTime.accept(Instant.ofEpochMilli(info.firstInstallTime));
      } catch (Throwable thrown) {
         // getPackageInfo can throw a checked exception; sneakyThrow rethrows it unchanged, and
         // the leading throw satisfies the compiler, since the call never returns.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
