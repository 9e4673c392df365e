/*
 * Hands out a new SardineImpl; all of them share one pooled HTTP client.
 */
package de.ralrenor.sardine;

import de.ralrenor.sardine.impl.SardineImpl;

public final class SardineFactory {
    private SardineFactory() {
    }

    public static Sardine begin() {
        return new SardineImpl();
    }
}
