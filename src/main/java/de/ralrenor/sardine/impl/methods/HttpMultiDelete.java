/*
 * Builds a DELETE request that carries an XML body, sent as UTF-8 text/xml with Depth 0; if
 * setting the headers or body throws, the request is aborted instead of the constructor failing.
 */
package de.ralrenor.sardine.impl.methods;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.StringEntity;

public class HttpMultiDelete extends HttpEntityEnclosingRequestBase {

  public final static String METHOD_NAME = "DELETE";

  public HttpMultiDelete(String uri, String xml) {
    this(URI.create(uri));
    try {
      setHeader("Content-Type", "text/xml; charset=UTF-8");
      setHeader("Accept", "text/xml");
      setHeader("Depth", "0");
      setEntity(new StringEntity(xml, "UTF-8"));
    }
    catch (Exception ex) {
      abort();
    }
  }

  HttpMultiDelete(final URI uri) {
    super();
    setURI(uri);
  }

  @Override
  public String getMethod() {
    return METHOD_NAME;
  }
}
