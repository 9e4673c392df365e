/*
 * Maps a resourcetype, keeping only whether a collection child is present; the empty Collection
 * class serves only as that marker.
 */
package de.ralrenor.sardine.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "resourcetype")
public class Resourcetype {
    /**
     * Set when the resource is a collection.
     */
    @Element(required = false)
    protected Collection collection;

    public Collection getCollection() {
        return collection;
    }

    @Root(name = "collection")
    public static class Collection {
    }
}
