/*
 * Wraps a response's entity content so callers read the body as a stream; with no entity, both
 * read methods report end of stream at once. close releases the pooled connection through
 * EntityUtils.consume rather than only closing the raw stream, so it must be called even after the
 * body has been read out.
 */
package de.ralrenor.sardine.impl.io;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The body of a response; closing it consumes the rest, which frees the connection.
 */
public class ConsumingInputStream extends InputStream {
    private final HttpResponse response;
    private final InputStream in;

    public ConsumingInputStream(HttpResponse response) throws IOException {
        this.response = response;
        this.in = response.getEntity() == null ? null : response.getEntity().getContent();
    }

    @Override
    public int read() throws IOException {
        return in == null ? -1 : in.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in == null ? -1 : in.read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        EntityUtils.consume(response.getEntity());
    }
}
