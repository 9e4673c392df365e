/*
 * Carries the WebDAV properties of one resource as optional XML elements, each matched by its
 * field name except note-data. Any element may be absent, and its getter then returns null; only
 * getAny substitutes an empty list. No setters are present, so values come only from
 * deserialization.
 */
package de.ralrenor.sardine.model;

import java.util.ArrayList;

import org.simpleframework.xml.Element;

public class Prop {
    @Element(required = false)
    protected java.util.List<org.simpleframework.xml.Element> any;

    @Element(required = false)
    private String creationdate;

    @Element(required = false)
    private Resourcetype resourcetype;

    @Element(required = false)
    private String getcontenttype;

    @Element(required = false)
    private String getetag;

    @Element(required = false)
    private String getctag;

    @Element(required = false)
    private String getlastmodified;

    /**
     * A hyphenated element name can't be a Java field name, so the name is given explicitly.
     */
    @Element(name="note-data", required = false)
    private String notedata;

    @Element(required = false)
    private String getdeleted;

    @Element(required = false)
    private String getdeleteddataname;

    @Element(required = false)
    private String getdeletedtime;

    /**
     * Creates and stores an empty list on the first call when nothing was read, so later calls
     * return that same list.
     */
    public java.util.List<org.simpleframework.xml.Element> getAny() {
        if (any == null) {
            any = new ArrayList<org.simpleframework.xml.Element>();
        }
        return this.any;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public String getGetDeleted() {
        return getdeleted;
    }

    public String getGetDeletedDataName() {
        return getdeleteddataname;
    }

    public String getGetDeletedTime() {
        return getdeletedtime;
    }

    public String getGetcontenttype() {
        return getcontenttype;
    }

    public String getGetctag() {
        return getctag;
    }

    public String getGetetag() {
        return getetag;
    }

    public String getGetlastmodified() {
        return getlastmodified;
    }

    public String getNotedata() {
        return notedata;
    }

    public Resourcetype getResourcetype() {
        return resourcetype;
    }

}
