package speedtest;

/**
 * Measures the round trip to a speed-test host: ten requests for its speedtest/latency.txt. {@link #ping} is the
 * latest round trip in ms, {@link #result} the average once {@link #finished}.
 */
public class PingTest extends Thread {
    public volatile double ping = 0.0;
    public volatile double result = 0.0;
    public volatile boolean finished = false;
    private final String host;

    public PingTest(String host) {
        this.host = host;
    }

    @Override
    public void run() {
        double total = 0.0;
        int count = 0;
        try {
            for (int i = 0; i < 10; i++) {
                long start = System.nanoTime();
                SpeedTestState.read("http://" + host + "/speedtest/latency.txt");
                ping = (System.nanoTime() - start) / 1e6;
                total += ping;
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = count == 0 ? 0.0 : total / count;
        finished = true;
    }
}
