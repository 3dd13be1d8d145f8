/*
 * A dialog click listener that closes the dialog and then asks the given callback to request the
 * notification permission.
 */
package app.navigation;

import android.content.DialogInterface;

import d.Callback;

public final class PostNotificationPermissionListener implements DialogInterface.OnClickListener {
   public final Callback callback;

   public PostNotificationPermissionListener(Callback callback) {
      this.callback = callback;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Runs the same way for every button, since which is not read; the dialog is dismissed
      // before the request is made.
      dialog.dismiss();

      this.callback.request("android.permission.POST_NOTIFICATIONS");
   }
}
