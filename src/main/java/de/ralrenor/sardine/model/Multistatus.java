/*
 * Maps a multistatus reply onto its inline response elements. A reply with none parses without
 * error and yields an empty list.
 */
package de.ralrenor.sardine.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "multistatus")
public class Multistatus {
    @ElementList(inline = true, required = false)
    protected List<Response> response;

    /**
     * Never returns null.
     */
    public List<Response> getResponse() {
        if (response == null) {
            response = new ArrayList<Response>();
        }
        return this.response;
    }
}
