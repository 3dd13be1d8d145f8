/*
 * Pairs an ApiClient with an int status code, running Checks.checkNotNull on the client first.
 */
package lifecycle;

import connection.ApiClient;

import util.Checks;

public final class ConnectionInfo {
   public final ApiClient client;
   public final int statusCode;

   public ConnectionInfo(ApiClient client, int statusCode) {
      Checks.checkNotNull(client);
      this.client = client;
      this.statusCode = statusCode;
   }
}
