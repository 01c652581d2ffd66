package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP request of the HttpRequestPool: a multipart/form-data POST of fields and one file.
 */
public class HttpTask {
    private static final String BOUNDARY = "----HttpTaskBoundary7d4a6d158c9";

    private final String url;
    private HttpURLConnection connection;

    HttpTask(String url) {
        this.url = url;
    }

    /** Opens the connection for a POST upload. */
    public void beginUpload() throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
    }

    /** Sends the fields and the file. */
    public void upload(Map<String, String> params, FilePart file) throws IOException {
        try (OutputStream out = connection.getOutputStream()) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.fieldName
                    + "\"; filename=\"" + file.fileName + "\"\r\nContent-Type: " + file.contentType + "\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(file.data);
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /** Hears a body being read: the bytes so far of the total (-1 when the server gives no length). */
    public interface ProgressListener {
        void onProgress(int current, int total);
    }

    /** Opens the connection for a GET. */
    public void execute() throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
    }

    /** The whole response body. */
    public byte[] readBytes() throws IOException {
        return readBytesWithProgress(null);
    }

    /** The whole response body; the listener (if any) hears each part read. */
    public byte[] readBytesWithProgress(ProgressListener listener) throws IOException {
        int total = connection.getContentLength();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(Math.max(total, 1024));
        try (java.io.InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                if (listener != null) {
                    listener.onProgress(out.size(), total);
                }
            }
        }
        return out.toByteArray();
    }
}
