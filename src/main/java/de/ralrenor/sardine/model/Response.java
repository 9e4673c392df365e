/*
 * Maps one response element. href is required, so a response without one fails the whole reply's
 * parse. The propstat list may be absent, and then reads as empty.
 */
package de.ralrenor.sardine.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class Response {
    @Element
    protected String href;
    @ElementList(inline = true, entry = "propstat", required = false)
    protected List<Propstat> propstat;

    public String getHref() {
        return href;
    }

    /**
     * Never returns null.
     */
    public List<Propstat> getPropstat() {
        if (propstat == null) {
            propstat = new ArrayList<Propstat>();
        }
        return this.propstat;
    }
}
