/*
 * Represents one response element of a multistatus reply: a required href, any number of inline
 * propstat entries, and an optional error, description and status. The href and propstat getters
 * never return null, replacing absent values with an empty string or list.
 */
package de.ralrenor.sardine.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class CalendarResponse {
    @Element(required = false)
    protected Error error;
    @Element
    protected String href;
    @ElementList(inline = true, entry = "propstat")
    protected List<CalendarPropstat> propstat;
    @Element(required = false)
    protected String responsedescription;
    @Element(required = false)
    protected String status;

    public Error getError() {
        return error;
    }

    public String getHref() {
        if (href == null) {
            // Stored back into the field, so later calls return this same empty string.
            href = new String();
        }
        return this.href;
    }

    public List<CalendarPropstat> getPropstat() {
        if (propstat == null) {
            // Kept in the field, so entries added through the returned list persist on this
            // object.
            propstat = new ArrayList<CalendarPropstat>();
        }
        return this.propstat;
    }

    public String getResponsedescription() {

        return responsedescription;
    }

    public String getStatus() {
        return status;
    }

    public void setError(Error value) {
        this.error = value;
    }

    public void setResponsedescription(String value) {
        this.responsedescription = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

}
