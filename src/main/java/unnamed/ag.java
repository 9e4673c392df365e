/*
 * Declares a, overloaded for an Intent and for a cj, and b, which returns a cn of Google Play
 * services Status.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public interface ag
{
  aj a(Intent intent);
  
  Intent a(cj client);
  
  cn<Status> b(cj client);
}
