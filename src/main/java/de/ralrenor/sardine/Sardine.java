package de.ralrenor.sardine;

import com.quadatec.cloudsyncsdk.sync.CalDavResource;
import com.quadatec.cloudsyncsdk.sync.DavResource;

import de.ralrenor.sardine.impl.io.ConsumingInputStream;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * WebDAV client. Every call sends the given headers as they are; an HTTP error status is thrown as
 * org.apache.http.client.HttpResponseException.
 */
public interface Sardine {

    /** PROPFIND with Depth 1: the collection and each resource in it. */
    List<DavResource> list(String url, Map<String, String> headers) throws IOException;

    /** REPORT of the listed hrefs with their note data. */
    List<DavResource> report(String url, String token, List<String> hrefs) throws IOException;

    List<CalDavResource> report(String url, Map<String, String> headers, List<String> hrefs) throws IOException;

    ConsumingInputStream get(String url, Map<String, String> headers) throws IOException;

    void put(String url, Map<String, String> headers, byte[] data, String contentType) throws IOException;

    /** One PUT on the collection creating each path with its content; returns the accepted ones. */
    List<DavResource> multiPut(String url, Map<String, String> headers, Map<String, String> pathToData) throws IOException;

    /** Like multiPut, for keys "path#etag" whose etag each resource must still have. */
    List<DavResource> multiModify(String url, Map<String, String> headers, Map<String, String> pathAndEtagToData) throws IOException;

    void delete(String url, Map<String, String> headers) throws IOException;

    /** One DELETE on the collection for each path whose etag still matches; returns the deleted ones. */
    List<DavResource> multiDelete(String url, Map<String, String> headers, Map<String, String> pathToEtag) throws IOException;
}
