package speedtest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the server's random<N>x<N>.jpg files from {@code url} (the server's folder) and measures the rate in
 * Mbit/s: {@link #speed} while it runs, {@link #result} over the whole transfer once {@link #finished}.
 */
public class DownloadTest extends Thread {
    public volatile double speed = 0.0;
    public volatile double result = 0.0;
    public volatile boolean finished = false;
    private final String url;

    public DownloadTest(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        long bytes = 0;
        long start = System.nanoTime();
        try {
            if (url != null) {
                byte[] buffer = new byte[16384];
                for (int size : new int[] {350, 500, 750, 1000, 1500, 2000}) {
                    HttpURLConnection c = (HttpURLConnection) new URL(url + "random" + size + "x" + size + ".jpg").openConnection();
                    c.setConnectTimeout(10000);
                    c.setReadTimeout(10000);
                    try (InputStream in = c.getInputStream()) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            bytes += n;
                            speed = mbps(bytes, System.nanoTime() - start);
                        }
                    } finally {
                        c.disconnect();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = bytes == 0 ? 0.0 : mbps(bytes, System.nanoTime() - start);
        finished = true;
    }

    static double mbps(long bytes, long nanos) {
        return nanos <= 0 ? 0.0 : bytes * 8.0 / 1e6 / (nanos / 1e9);
    }
}
