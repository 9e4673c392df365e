/*
 * Supplies options whose toBundle result is always a fresh, empty Bundle.
 */
package unnamed;

import android.os.Bundle;

public class ProxyApiOptions
        implements ApiOptions {
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        return new Bundle(bundle);
    }
}
