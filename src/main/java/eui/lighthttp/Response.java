package eui.lighthttp;

/**
 * A finished request: its status code and its body as text, the error body for a failed status.
 */
public class Response {
    private final int statusCode;
    private final String content;

    Response(int statusCode, String content) {
        this.statusCode = statusCode;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getContent() {
        return content;
    }
}
