/*
 * Map key made of an api, an options scope and a tag, with its hash worked out once in the
 * constructor.
 */
package lifecycle;

import api.ServiceApi;

import java.util.Arrays;

import options.ApiOptions;

import util.Checks;

public final class ConnectionKey {
   public final int hash;
   public final ServiceApi api;
   public final ApiOptions scope;
   public final String tag;

   public ConnectionKey(ServiceApi api, ApiOptions scope, String tag) {
      this.api = api;
      this.scope = scope;
      this.tag = tag;
      Object[] parts = new Object[]{api, scope, tag};
      // Arrays.hashCode combines the three parts in order and tolerates null parts; the fields are
      // final, so the stored value is reused by hashCode.
      this.hash = Arrays.hashCode(parts);
   }

   @Override
   public final boolean equals(Object o) {
      boolean result;
      if (o == null) {
         result = false;
      } else if (o == this) {
         result = true;
      } else {
         if (!(o instanceof ConnectionKey)) {
            return false;
         }

         ConnectionKey other = (ConnectionKey)o;
         // Keys match only when api, scope and tag all pass Checks.areEqual; the first mismatch
         // returns false.
         if (!Checks.areEqual(this.api, other.api) || !Checks.areEqual(this.scope, other.scope) || !Checks.areEqual(this.tag, other.tag)) {
            return false;
         }

         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }
}
