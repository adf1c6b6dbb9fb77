package speedtest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

/**
 * Posts blocks of random bytes to the server's upload URL and measures the rate in Mbit/s:
 * {@link #currentSpeed()} while it runs, {@link #result} once {@link #finished}.
 */
public class UploadTest extends Thread {
    public volatile double result = 0.0;
    public volatile boolean finished = false;
    private final String url;
    private volatile long uploaded = 0;
    private volatile long start = 0;

    public UploadTest(String url) {
        this.url = url;
    }

    public double currentSpeed() {
        return start == 0 ? 0.0 : DownloadTest.mbps(uploaded, System.nanoTime() - start);
    }

    @Override
    public void run() {
        start = System.nanoTime();
        try {
            if (url != null) {
                byte[] block = new byte[256 * 1024];
                new Random().nextBytes(block);
                for (int i = 0; i < 8; i++) {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    c.setDoOutput(true);
                    c.setRequestMethod("POST");
                    c.setFixedLengthStreamingMode(block.length);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(block);
                    }
                    try (InputStream in = c.getInputStream()) {
                        in.readAllBytes();
                    } finally {
                        c.disconnect();
                    }
                    uploaded += block.length;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = uploaded == 0 ? 0.0 : currentSpeed();
        finished = true;
    }
}
