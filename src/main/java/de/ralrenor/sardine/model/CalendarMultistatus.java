/*
 * Maps a multistatus XML document through Simple XML annotations: inline response elements become
 * CalendarResponse entries, and an optional responsedescription is kept as text.
 */
package de.ralrenor.sardine.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "multistatus")
public class CalendarMultistatus {
    @ElementList(inline = true)
    protected List<CalendarResponse> response;
    @Element(required = false)
    protected String responsedescription;

    /**
     * Stores and returns an empty list when no response element was read, so callers can iterate
     * or add without a null check.
     */
    public List<CalendarResponse> getResponse() {
        if (response == null) {
            response = new ArrayList<CalendarResponse>();
        }
        return this.response;
    }

    public String getResponsedescription() {
        return responsedescription;
    }

    public void setResponsedescription(String value) {
        this.responsedescription = value;
    }
}
