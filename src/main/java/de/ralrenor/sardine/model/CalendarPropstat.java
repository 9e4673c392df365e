/*
 * Holds one propstat block of a calendar response as read by Simple XML. Prop and status are
 * required, so reading fails when either is absent, while error and responsedescription may be
 * missing and then stay null.
 */
package de.ralrenor.sardine.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "propstat")
public class CalendarPropstat {

    @Element(required = false)
    protected Error error;
    @Element
    protected CalendarProp prop;
    @Element(required = false)
    protected String responsedescription;
    @Element
    protected String status;

    public Error getError() {
        return error;
    }

    public CalendarProp getProp() {
        return prop;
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

    public void setProp(CalendarProp value) {
        this.prop = value;
    }

    public void setResponsedescription(String value) {
        this.responsedescription = value;
    }

    public void setStatus(String value) {
        this.status = value;
    }

}
