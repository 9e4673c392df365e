/*
 * Implements each WebDAV call as one request on a shared, pooled httpclient. Each call builds a
 * request: a DavMethod with an XML body for PROPFIND, REPORT and the batched PUTs, HttpMultiDelete
 * for batched deletes, and plain GET, PUT and DELETE otherwise. send applies the caller's headers
 * and throws HttpResponseException for any non-2xx status, and execute parses the reply with
 * simple-xml into a multistatus model. Batched calls first gather their resources into a map from
 * href to an {etag, data} pair, which body serialises. Parsed responses become DavResource or
 * CalDavResource objects.
 */
package de.ralrenor.sardine.impl;

import com.quadatec.cloudsyncsdk.sync.CalDavResource;
import com.quadatec.cloudsyncsdk.sync.DavResource;

import de.ralrenor.sardine.Sardine;
import de.ralrenor.sardine.impl.io.ConsumingInputStream;
import de.ralrenor.sardine.impl.methods.HttpMultiDelete;
import de.ralrenor.sardine.model.CalendarMultistatus;
import de.ralrenor.sardine.model.CalendarResponse;
import de.ralrenor.sardine.model.Multistatus;
import de.ralrenor.sardine.model.Response;
import de.ralrenor.sardine.util.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.simpleframework.xml.core.Persister;

/**
 * Sardine on httpclient and simple-xml. Multistatus replies are read by local element names;
 * requests carry their resources as DAV: response elements with href, getetag and note-data.
 */
public class SardineImpl implements Sardine {
    private static final String TAG = "WebDAV.SardineImpl";

    /**
     * One client for every instance, so connections are pooled and reused. https goes through
     * HttpsSocketFactory: httpclient's own SSL factories need hostname verifiers that clash with the
     * framework's own org.apache.http classes.
     */
    private static final HttpClient sClient = HttpClientBuilder.create().useSystemProperties()
            .setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("http", PlainConnectionSocketFactory.getSocketFactory())
                    .register("https", new HttpsSocketFactory()).build()))
            .build();

    /** TLS over a plain connection, with the platform's socket factory and hostname verifier. */
    private static class HttpsSocketFactory extends PlainConnectionSocketFactory implements LayeredConnectionSocketFactory {
        /**
         * Opens the plain TCP connection through the superclass, then layers TLS on it for the
         * host's name, so every https connection gets the same handshake and check as
         * createLayeredSocket.
         */
        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                InetSocketAddress localAddress, HttpContext context) throws IOException {
            return createLayeredSocket(super.connectSocket(connectTimeout, socket, host, remoteAddress, localAddress, context),
                    host.getHostName(), remoteAddress.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            // The last argument, true, makes closing the TLS socket also close the plain socket
            // beneath it.
            SSLSocket ssl = (SSLSocket) HttpsURLConnection.getDefaultSSLSocketFactory().createSocket(socket, target, port, true);
            // The handshake is started here so the session holds the peer's certificate before the
            // hostname check. A failed check closes the socket and throws
            // SSLPeerUnverifiedException, an IOException that callers see like any failed
            // connection.
            ssl.startHandshake();
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, ssl.getSession())) {
                ssl.close();
                throw new SSLPeerUnverifiedException("Certificate does not match " + target);
            }
            return ssl;
        }
    }

    /**
     * Asks for the resourcetype, getetag and getctag of each resource.
     */
    private static final String PROPFIND = "<D:propfind xmlns:D=\"DAV:\"><D:prop><D:resourcetype/><D:getetag/><D:getctag/></D:prop></D:propfind>";

    @Override
    public List<DavResource> list(String url, Map<String, String> headers) throws IOException {
        HttpRequestBase request = new DavMethod("PROPFIND", url, PROPFIND);
        // send applies the caller's headers after this with setHeader, so a caller's own Depth
        // header replaces this one.
        request.setHeader("Depth", "1");
        return toDavResources(execute(request, headers, Multistatus.class));
    }

    @Override
    public List<DavResource> report(String url, String token, List<String> hrefs) throws IOException {
        Map<String, String> headers = new HashMap<String, String>();
        // The token is the only header this request carries.
        headers.put("token", token);
        return toDavResources(execute(reportMethod(url, hrefs), headers, Multistatus.class));
    }

    @Override
    public List<CalDavResource> report(String url, Map<String, String> headers, List<String> hrefs) throws IOException {
        List<CalDavResource> resources = new ArrayList<CalDavResource>();
        // A response whose href CalDavResource rejects is logged and left out, so the list can be
        // shorter than the hrefs asked for.
        for (CalendarResponse response : execute(reportMethod(url, hrefs), headers, CalendarMultistatus.class).getResponse()) {
            try {
                resources.add(new CalDavResource(response));
            } catch (URISyntaxException e) {
                Logger.warn(TAG, "bad href " + response.getHref());
            }
        }
        return resources;
    }

    @Override
    public ConsumingInputStream get(String url, Map<String, String> headers) throws IOException {
        HttpResponse response = send(new HttpGet(url), headers);
        // The reply is not consumed here. The caller owns the stream and must close it to return
        // the connection to the pool.
        return new ConsumingInputStream(response);
    }

    @Override
    public void put(String url, Map<String, String> headers, byte[] data, String contentType) throws IOException {
        HttpPut put = new HttpPut(url);
        ByteArrayEntity entity = new ByteArrayEntity(data);
        entity.setContentType(contentType);
        put.setEntity(entity);
        execute(put, headers, null);
    }

    @Override
    public List<DavResource> multiPut(String url, Map<String, String> headers, Map<String, String> pathToData) throws IOException {
        Map<String, String[]> items = new HashMap<String, String[]>();
        for (Map.Entry<String, String> entry : pathToData.entrySet()) {
            // Each item is {etag, data}. A new resource has no etag, so body writes only its href
            // and note-data.
            items.put(entry.getKey(), new String[] {null, entry.getValue()});
        }
        return batch(new DavMethod("PUT", url, body("multiput", items)), headers);
    }

    @Override
    public List<DavResource> multiModify(String url, Map<String, String> headers, Map<String, String> pathAndEtagToData) throws IOException {
        Map<String, String[]> items = new HashMap<String, String[]>();
        for (Map.Entry<String, String> entry : pathAndEtagToData.entrySet()) {
            // Splits at the first '#', so the key "a/b.txt#x1" becomes href "a/b.txt" with etag
            // "x1". A path must not contain '#', and a key without one makes substring(0, -1)
            // throw StringIndexOutOfBoundsException. When two keys have the same path, only the
            // one iterated last is kept.
            int hash = entry.getKey().indexOf('#');
            items.put(entry.getKey().substring(0, hash), new String[] {entry.getKey().substring(hash + 1), entry.getValue()});
        }
        return batch(new DavMethod("PUT", url, body("multiput", items)), headers);
    }

    @Override
    public void delete(String url, Map<String, String> headers) throws IOException {
        execute(new HttpDelete(url), headers, null);
    }

    @Override
    public List<DavResource> multiDelete(String url, Map<String, String> headers, Map<String, String> pathToEtag) throws IOException {
        Map<String, String[]> items = new HashMap<String, String[]>();
        for (Map.Entry<String, String> entry : pathToEtag.entrySet()) {
            // Items carry an etag and no data, so each response element has only href and getetag.
            items.put(entry.getKey(), new String[] {entry.getValue(), null});
        }
        return batch(new HttpMultiDelete(url, body("multidelete", items)), headers);
    }

    private List<DavResource> batch(HttpRequestBase request, Map<String, String> headers) throws IOException {
        return toDavResources(execute(request, headers, Multistatus.class));
    }

    private HttpRequestBase reportMethod(String url, List<String> hrefs) {
        Map<String, String[]> items = new HashMap<String, String[]>();
        for (String href : hrefs) {
            // Hrefs are map keys, so a repeated href is asked for once.
            items.put(href, new String[] {null, null});
        }
        HttpRequestBase request = new DavMethod("REPORT", url, body("multiget", items));
        request.setHeader("Depth", "1");
        return request;
    }

    /**
     * A request body: one response element per href, with its etag and its data when given.
     */
    private static String body(String root, Map<String, String[]> items) {
        // Items come out in HashMap order, so the response elements follow no fixed order.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><D:").append(root).append(" xmlns:D=\"DAV:\">");
        for (Map.Entry<String, String[]> item : items.entrySet()) {
            xml.append("<D:response><D:href>").append(escape(item.getKey())).append("</D:href>");
            if (item.getValue()[0] != null) {
                xml.append("<D:getetag>").append(escape(item.getValue()[0])).append("</D:getetag>");
            }
            if (item.getValue()[1] != null) {
                xml.append("<D:note-data>").append(escape(item.getValue()[1])).append("</D:note-data>");
            }
            xml.append("</D:response>");
        }
        return xml.append("</D:").append(root).append(">").toString();
    }

    private static String escape(String text) {
        // '&' is replaced first so that the entities added after it stay intact. For example,
        // "a<b" becomes "a&lt;b", whereas replacing '&' last would turn it into "a&amp;lt;b". '\r'
        // becomes a character reference so that XML line-end normalisation does not turn it into
        // '\n'.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
    }

    private static List<DavResource> toDavResources(Multistatus multistatus) {
        List<DavResource> resources = new ArrayList<DavResource>();
        // A response whose href DavResource rejects is logged and skipped rather than failing the
        // whole call.
        for (Response response : multistatus.getResponse()) {
            try {
                resources.add(new DavResource(response));
            } catch (URISyntaxException e) {
                Logger.warn(TAG, "bad href " + response.getHref());
            }
        }
        return resources;
    }

    /**
     * Sends the request and returns the reply with a 2xx status; any other status is consumed and
     * thrown.
     */
    private static HttpResponse send(HttpRequestBase request, Map<String, String> headers) throws IOException {
        // Null headers are allowed. setHeader replaces any header the request already set, such as
        // Content-Type or Depth.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.setHeader(header.getKey(), header.getValue());
            }
        }
        HttpResponse response = sClient.execute(request);
        int status = response.getStatusLine().getStatusCode();
        // Only 2xx passes, for example 207 Multi-Status. The error body is consumed before
        // throwing so the pooled connection is released.
        if (status < 200 || status >= 300) {
            EntityUtils.consumeQuietly(response.getEntity());
            throw new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
        }
        return response;
    }

    /**
     * The reply parsed as model, or null without one.
     */
    private static <T> T execute(HttpRequestBase request, Map<String, String> headers, Class<T> model) throws IOException {
        HttpResponse response = send(request, headers);
        try {
            // With no model nothing is parsed, but the finally block still consumes the body.
            if (model == null) {
                return null;
            }
            // Passing false as the strict flag lets simple-xml skip elements and attributes the
            // model does not map, such as other properties inside a prop.
            return new Persister().read(model, response.getEntity().getContent(), false);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // Parse errors from simple-xml are wrapped so every failure of these calls surfaces as
            // an IOException; I/O errors pass through unchanged.
            throw new IOException("bad multistatus: " + e, e);
        } finally {
            // Runs after a parse or a failure alike, reading out whatever is left so the
            // connection returns to the pool.
            EntityUtils.consumeQuietly(response.getEntity());
        }
    }

    /** A WebDAV method with an XML body. */
    private static class DavMethod extends HttpEntityEnclosingRequestBase {
        private final String method;

        DavMethod(String method, String url, String xml) {
            this.method = method;
            // URI.create throws IllegalArgumentException for a malformed url before any request is
            // sent.
            setURI(URI.create(url));
            setHeader("Content-Type", "text/xml; charset=UTF-8");
            setEntity(new StringEntity(xml, "UTF-8"));
        }

        @Override
        public String getMethod() {
            // httpclient sends this string as the request method, for example PROPFIND or REPORT.
            return method;
        }
    }
}
