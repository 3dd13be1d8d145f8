/*
 * Holds one Android Application reference in a public final field that is set once by the
 * constructor.
 */
package app.navigation;

import android.app.Application;

public final class ApplicationHolder {
   public final Application application;

   public ApplicationHolder(Application application) {
      this.application = application;
   }
}
