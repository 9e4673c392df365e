package de.ralrenor.sardine.util;

/**
 * Qualified name of a custom property.
 */
public class QName extends javax.xml.namespace.QName {
    public QName(String namespaceURI, String localPart) {
        super(namespaceURI, localPart);
    }
}
