/*
 * Maps one propstat. prop and status are both required, so a propstat lacking either fails the
 * whole parse.
 */
package de.ralrenor.sardine.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "propstat")
public class Propstat {
    @Element
    protected Prop prop;
    @Element
    protected String status;

    public Prop getProp() {
        return prop;
    }

    public String getStatus() {
        return status;
    }
}
