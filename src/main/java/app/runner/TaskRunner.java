/*
 * Runs one of several screen jobs chosen by an integer kind, with two untyped arguments that run()
 * casts to the types that kind expects. Kind 2 is a blocking speed test: it waits for the
 * activity's server-list state to become ready, picks the nearest usable server, then runs ping,
 * download and upload one after another. Along the way it posts chart, gauge and progress updates
 * to the UI thread through runOnUiThread. Because it sleeps between polls, it must not run on the
 * UI thread. Kinds 3 and 4 pass search text to list adapter filters, and kind 5 maps a connection
 * status message onto the VPN screen's text, icon, ripple animation and shared connected flag.
 */
package app.runner;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.widget.LinearLayout;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.CategoryListAdapter;

import app.binding.VpnActivityBinding;

import app.category.CategoryFragment2;
import app.category.StreamFragment;

import com.velbevel.devplayer.activities.SpeedTestActivity;
import com.velbevel.devplayer.vpn.activties.VPNActivity;
import com.velbevel.zeustvmax.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer.FillOutsideLine;
import org.achartengine.renderer.XYSeriesRenderer.FillOutsideLine.Type;

import speedtest.DownloadTest;
import speedtest.PingTest;
import speedtest.SpeedTestState;
import speedtest.UploadTest;

import tasks.UiTask;

import app.ui.AppUtils;

import app.ui2.ChartLayoutUpdateTask;
import app.ui2.DeferredAction;
import app.ui2.PingChartUpdateTask;
import app.ui2.ShowPingFailureTask;
import app.ui2.ShowProgressTask;
import app.ui2.UploadChartUpdateTask;

import vpn.VpnState;

import xyz.velbevel.openvpn.VpnManager;

/**
 * A Runnable whose behaviour is fixed at construction by kind; the same class is reused for
 * unrelated jobs, so the meaning of first and second depends entirely on kind.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(): 2 speed test, 3 category search, 4 stream category search, 5
     * VPN status; kinds 0, 1 and 6 and above only cast or return.
     */
    public final int kind;
    /**
     * Per kind: 2 the SpeedTestActivity, 3 the query String, 4 the StreamFragment, 5 the status
     * message String.
     */
    public final Object first;
    /**
     * Per kind: 2 the DecimalFormat used by the result updates, 3 the CategoryFragment2, 4 the
     * CharSequence typed, 5 the VPNActivity.
     */
    public final Object second;

    /**
     * Stores the arguments unchecked; a wrong type surfaces only as a ClassCastException when
     * run() casts it.
     */
    public TaskRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The cast fails with ClassCastException if first is not a Runnable; nothing else
                // happens for this kind.
                Runnable command = (Runnable) first;
                // Merged library code (an androidx serial executor step) stood here: no public equivalent, and no app code builds this kind.
                return;
            case 1:
                // Only the cast runs here; a non-worker first throws, otherwise the branch returns
                // at once.
                ConstraintTrackingWorker this$0 = (ConstraintTrackingWorker) first;
                // Merged library code (androidx.work ConstraintTrackingWorker internals) stood here: no public equivalent, and no app code builds this kind.
                // The flag check and the choice between completing h directly and handing it
                // innerFuture happen under lock f, so g cannot change between them.

                return;
            case 2:
                SpeedTestActivity speedTestActivity = (SpeedTestActivity) first;
                DecimalFormat decimalFormat = (DecimalFormat) second;
                int INITIAL_STATE = SpeedTestActivity.INITIAL_STATE;
                // Mode 0 marks the test as started; mode 1 is posted when it ends or cannot find a
                // server.
                speedTestActivity.runOnUiThread(new ShowProgressTask(speedTestActivity, 0));
                // With a 100 ms sleep per pass, 600 retries give the server list roughly 60
                // seconds to arrive before giving up.
                int retry = 600;

                // wait for the server list, then run ping, download and upload one after another
                do {
                    // The state object is read fresh on every pass, since another thread fills it
                    // and flips ready.
                    SpeedTestState state = speedTestActivity.speedTestThread;
                    if (state.ready) {
                        SpeedTestState namesState = speedTestActivity.speedTestThread;
                        HashMap<Integer, String> servers_names = namesState.names;
                        SpeedTestState serversState = speedTestActivity.speedTestThread;
                        HashMap<Integer, List<String>> servers = serversState.servers;
                        SpeedTestState latitudeState = speedTestActivity.speedTestThread;
                        double latitude = latitudeState.latitude;
                        SpeedTestState longitudeState = speedTestActivity.speedTestThread;
                        double longitude = longitudeState.longitude;
                        // Starting value for the nearest distance so far; a server wins only if
                        // its distanceTo result is strictly below the current best.
                        double distance = 1.9349458E7;
                        double bestDistance = 0.0;

                        // pick the nearest server whose host is not in the host set
                        int bestIndex = 0;
                        // HashMap key order decides ties: with the strict comparison, the first
                        // server seen at an equal distance is kept.
                        for (Integer id : servers_names.keySet()) {
                            HashSet<String> hostSet = speedTestActivity.hostSet;
                            List serverInfo = servers.get(id);
                            // Element 5 of a server's list is compared with hostSet, so servers
                            // whose element 5 is listed there are skipped; elements 0 and 1 hold
                            // latitude and longitude as strings.
                            Object port = serverInfo.get(5);
                            if (!hostSet.contains(port)) {
                                Location locationA = new Location("Source");
                                locationA.setLatitude(latitude);
                                locationA.setLongitude(longitude);
                                List server_params = servers.get(id);
                                Location locationB = new Location("Dest");
                                String lat = (String) server_params.get(0);
                                locationB.setLatitude(Double.parseDouble(lat));
                                String lon = (String) server_params.get(1);
                                locationB.setLongitude(Double.parseDouble(lon));
                                // Location.distanceTo gives metres between the device position and
                                // the server, e.g. 1200.0 beats a previous best of 3400.0.
                                double distance2 = (double) locationA.distanceTo(locationB);
                                if (distance > distance2) {
                                    bestIndex = id;
                                    bestDistance = distance2;
                                    distance = distance2;
                                }
                            }
                        }

                        // Name and parameters are both looked up by the chosen id, so the host,
                        // download and upload addresses all come from the same server.
                        String best_server = servers_names.get(bestIndex);
                        List list_ping = servers.get(bestIndex);
                        String host;
                        // No entry for the chosen id ends the test here; this return skips the
                        // cleanup after the retry loop, so speedTestThread is not cleared.
                        if (list_ping == null) {
                            speedTestActivity.runOnUiThread(new ShowProgressTask(speedTestActivity, 1));
                            speedTestActivity.runOnUiThread(new ShowPingFailureTask(speedTestActivity, list_ping, bestDistance));
                            return;
                        }
                        // The chosen server's name and distance.
                        speedTestActivity.runOnUiThread(new ShowPingFailureTask(speedTestActivity, list_ping, bestDistance));

                        // Ping, download and upload charts share the same renderer setup, except
                        // that only the ping chart allows panning.
                        LinearLayout pingLayout = (LinearLayout) speedTestActivity.findViewById(R.id.ping);
                        XYSeriesRenderer pingRenderer = new XYSeriesRenderer();
                        Type lineType = Type.BOUNDS_ALL;
                        FillOutsideLine pingFill = new FillOutsideLine(lineType);
                        pingFill.setColor(Color.parseColor("#4d5a6a"));
                        pingRenderer.addFillOutsideLine(pingFill);
                        pingRenderer.setDisplayChartValues(false);
                        pingRenderer.setShowLegendItem(false);
                        pingRenderer.setColor(Color.parseColor("#04D9F5"));
                        pingRenderer.setLineWidth(5.0F);
                        XYMultipleSeriesRenderer pingChartRenderer = new XYMultipleSeriesRenderer();
                        pingChartRenderer.setXLabels(0);
                        pingChartRenderer.setYLabels(0);
                        pingChartRenderer.setZoomEnabled(false);
                        pingChartRenderer.setXAxisColor(Color.parseColor("#647488"));
                        pingChartRenderer.setYAxisColor(Color.parseColor("#2F3C4C"));
                        pingChartRenderer.setPanEnabled(true, true);
                        pingChartRenderer.setZoomButtonsVisible(false);
                        pingChartRenderer.setMarginsColor(Color.argb(0, 255, 0, 0));
                        pingChartRenderer.addSeriesRenderer(pingRenderer);
                        LinearLayout downloadLayout = (LinearLayout) speedTestActivity.findViewById(R.id.download);
                        XYSeriesRenderer downloadRenderer = new XYSeriesRenderer();
                        FillOutsideLine downloadFill = new FillOutsideLine(lineType);
                        downloadFill.setColor(Color.parseColor("#4d5a6a"));
                        downloadRenderer.addFillOutsideLine(downloadFill);
                        downloadRenderer.setDisplayChartValues(false);
                        downloadRenderer.setColor(Color.parseColor("#04D9F5"));
                        downloadRenderer.setShowLegendItem(false);
                        downloadRenderer.setLineWidth(5.0F);
                        XYMultipleSeriesRenderer downloadChartRenderer = new XYMultipleSeriesRenderer();
                        downloadChartRenderer.setXLabels(0);
                        downloadChartRenderer.setYLabels(0);
                        downloadChartRenderer.setZoomEnabled(false);
                        downloadChartRenderer.setXAxisColor(Color.parseColor("#647488"));
                        downloadChartRenderer.setYAxisColor(Color.parseColor("#2F3C4C"));
                        downloadChartRenderer.setPanEnabled(false, false);
                        downloadChartRenderer.setZoomButtonsVisible(false);
                        downloadChartRenderer.setMarginsColor(Color.argb(0, 255, 0, 0));
                        downloadChartRenderer.addSeriesRenderer(downloadRenderer);
                        LinearLayout uploadLayout = (LinearLayout) speedTestActivity.findViewById(R.id.upload);
                        XYSeriesRenderer uploadRenderer = new XYSeriesRenderer();
                        FillOutsideLine uploadFill = new FillOutsideLine(lineType);
                        uploadFill.setColor(Color.parseColor("#4d5a6a"));
                        uploadRenderer.addFillOutsideLine(uploadFill);
                        uploadRenderer.setDisplayChartValues(false);
                        uploadRenderer.setColor(Color.parseColor("#04D9F5"));
                        uploadRenderer.setShowLegendItem(false);
                        uploadRenderer.setLineWidth(5.0F);
                        XYMultipleSeriesRenderer uploadChartRenderer = new XYMultipleSeriesRenderer();
                        uploadChartRenderer.setXLabels(0);
                        uploadChartRenderer.setYLabels(0);
                        uploadChartRenderer.setZoomEnabled(false);
                        uploadChartRenderer.setXAxisColor(Color.parseColor("#647488"));
                        uploadChartRenderer.setYAxisColor(Color.parseColor("#2F3C4C"));
                        uploadChartRenderer.setPanEnabled(false, false);
                        uploadChartRenderer.setZoomButtonsVisible(false);
                        uploadChartRenderer.setMarginsColor(Color.argb(0, 255, 0, 0));
                        uploadChartRenderer.addSeriesRenderer(uploadRenderer);
                        // The three layouts are prepared on the UI thread before any test starts
                        // and before any series is drawn into them.
                        speedTestActivity.runOnUiThread(new ChartLayoutUpdateTask(speedTestActivity, pingLayout, downloadLayout, uploadLayout));
                        // Samples collected for each chart: ping values, live download speeds and
                        // live upload speeds; each list only grows during the test.
                        ArrayList list_speed = new ArrayList<Double>();
                        ArrayList pings = new ArrayList<Double>();
                        ArrayList uploads = new ArrayList();
                        // Despite their names, started_done_download records that ping started,
                        // started_upload that download started, and done_done_download that upload
                        // started; the done_ flags copy each test's finished field.
                        boolean done_ping = false;
                        boolean done_download = false;
                        boolean done_upload = false;
                        boolean started_done_download = false;
                        boolean started_upload = false;
                        boolean done_done_download = false;
                        List info = list_ping;
                        // Element 6 is the host; removing ":8080" leaves the bare host for
                        // PingTest, e.g. "example.org:8080" becomes "example.org".
                        host = (String) info.get(6);
                        host = host.replace(":8080", "");
                        PingTest pingTest = new PingTest(host);
                        DownloadTest downloadTest;
                        if (best_server != null) {
                            Collection parts = kotlin.text.StringsKt.split(best_server, new String[]{"/"}, false, 0);
                            Object[] partsArray = parts.toArray(new String[0]);
                            downloadTest = new DownloadTest(best_server.replace(((String[]) partsArray)[((String[]) partsArray).length - 1], ""));
                        } else {
                            downloadTest = new DownloadTest(null);
                        }

                        // Upload uses the full server address, while download uses its directory.
                        UploadTest uploadTest = new UploadTest(best_server);

                        // Each pass starts at most one new test, reports progress, then refreshes
                        // the done flags; the loop leaves only through the return once all three
                        // are done.
                        while (true) {
                            if (!started_done_download) {
                                pingTest.start();
                                started_done_download = true;
                            }

                            // Download starts one pass after ping is seen finished, and upload one
                            // pass after download, so the three never overlap.
                            if (done_ping && !started_upload) {
                                downloadTest.start();
                                started_upload = true;
                            }

                            if (done_download && !done_done_download) {
                                uploadTest.start();
                                done_done_download = true;
                            }

                            // Once ping is done, its final result is posted again on every later
                            // pass; a result of exactly 0.0 is only logged to stdout.
                            if (done_ping) {
                                if (pingTest.result == 0.0) {
                                    System.out.println((Object) ("Ping error..."));
                                } else {
                                    speedTestActivity.runOnUiThread(new PingChartUpdateTask(decimalFormat, pingTest, speedTestActivity, 1));
                                }
                            } else {
                                // While ping runs, each pass records the current sample and
                                // redraws the ping chart with the full list.
                                pings.add(pingTest.ping);
                                speedTestActivity.runOnUiThread(new PingChartUpdateTask(decimalFormat, pingTest, speedTestActivity, 0));
                                speedTestActivity.runOnUiThread(new DeferredAction(pings, speedTestActivity, pingChartRenderer, pingLayout, 0));
                            }

                            // Download is reported only after ping is done, matching when it was
                            // started.
                            if (done_ping) {
                                if (done_download) {
                                    double result_download = downloadTest.result;
                                    double res = 0.0;

                                    try {
                                        // Rounds the result to two decimals with HALF_UP, e.g.
                                        // 12.3456 gives 12.35; NaN or infinity make the BigDecimal
                                        // constructor throw.
                                        BigDecimal bd = new BigDecimal(result_download);
                                        int new_scale = 2;
                                        BigDecimal bd2 = bd.setScale(new_scale, RoundingMode.HALF_UP);
                                        res = (double) bd2.doubleValue();
                                    } catch (Exception ex) {
                                        // res stays 0.0 and is reported as an error
                                    }

                                    // A speed under 0.005, e.g. 0.004, rounds to 0.00 and is
                                    // logged as a download error like a failed run; the update
                                    // receives downloadTest itself, not the rounded value.
                                    if (res != 0.0) {
                                        speedTestActivity.runOnUiThread(new PingTaskUpdate(decimalFormat, downloadTest, speedTestActivity, 2));
                                    } else {
                                        System.out.println((Object) ("Download error..."));
                                    }
                                } else {
                                    // Live phase: each pass appends the current speed, moves the
                                    // gauge via speedToAngle, and records the same progress as
                                    // maxSpeed.
                                    double current_speed = downloadTest.speed;
                                    list_speed.add(current_speed);
                                    // speedProgress is written on this thread and read by the
                                    // posted update, so the value shown is whatever it holds when
                                    // that task runs.
                                    speedTestActivity.speedProgress = AppUtils.formatSpeed(SpeedTestActivity.speedToAngle(current_speed));
                                    speedTestActivity.runOnUiThread(new PingTaskUpdate(speedTestActivity, decimalFormat, downloadTest, 1));
                                    speedTestActivity.maxSpeed = speedTestActivity.speedProgress;
                                    speedTestActivity.runOnUiThread(new UploadChartUpdateTask(list_speed, speedTestActivity, downloadChartRenderer, downloadLayout));
                                }
                            }

                            if (done_download) {
                                if (done_upload) {
                                    // Same two-decimal rounding and zero check as for download,
                                    // applied to the upload result.
                                    double result_upload = uploadTest.result;
                                    double res = 0.0;

                                    try {
                                        BigDecimal bd2 = new BigDecimal(result_upload);
                                        int new_scale = 2;
                                        BigDecimal bd3 = bd2.setScale(new_scale, RoundingMode.HALF_UP);
                                        res = (double) bd3.doubleValue();
                                    } catch (Exception ex) {
                                        // res stays 0.0 and is reported as an error
                                    }

                                    if (res != 0.0) {
                                        speedTestActivity.runOnUiThread(new PingTaskUpdate(decimalFormat, uploadTest, speedTestActivity, 2));
                                    } else {
                                        System.out.println((Object) ("Upload error..."));
                                    }
                                } else {
                                    // Upload speed comes from currentSpeed(), whereas download
                                    // reads its speed field.
                                    double currentupload = uploadTest.currentSpeed();
                                    uploads.add(currentupload);
                                    speedTestActivity.speedProgress = AppUtils.formatSpeed(SpeedTestActivity.speedToAngle(currentupload));
                                    speedTestActivity.runOnUiThread(new PingTaskUpdate(speedTestActivity, decimalFormat, uploadTest, 1));
                                    speedTestActivity.maxSpeed = speedTestActivity.speedProgress;
                                    // This five-argument ChartLayoutUpdateTask redraws the upload
                                    // chart, unlike the four-argument one posted earlier for the
                                    // layouts.
                                    speedTestActivity.runOnUiThread(new ChartLayoutUpdateTask(uploads, speedTestActivity, uploadChartRenderer, uploadLayout, 0));
                                }
                            }

                            // The test ends only once ping, download and upload were seen as done,
                            // so the final upload result is posted first. The progress task is
                            // posted before returning.
                            if (done_ping && done_download && done_upload) {
                                speedTestActivity.runOnUiThread(new ShowProgressTask(speedTestActivity, 1));
                                return;
                            }

                            // Flags are refreshed after reporting, so a finished test is reported
                            // as final on the next pass, and the next test starts on that same
                            // pass.
                            if (pingTest.finished) {
                                done_ping = true;
                            }

                            if (downloadTest.finished) {
                                done_download = true;
                            }

                            if (uploadTest.finished) {
                                done_upload = true;
                            }

                            // started_done_download is true after the first pass, so this tests
                            // done_ping: 100 ms between passes once ping is done, 300 ms while
                            // ping is running; an interrupt is printed and polling goes on.
                            if (!started_done_download || done_ping) {
                                try {
                                    Thread.sleep(100L);
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                }
                                continue;
                            }

                            try {
                                Thread.sleep(300L);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    // The list is loaded once: a state thread that ended without it will not become ready.
                    // isAlive() is read first: once the thread has ended, ready is final.
                    if (!state.isAlive() && !state.ready) {
                        break;
                    }
                    // Counts only passes where the list was not ready; the ready branch never
                    // comes back here.
                    --retry;

                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } while (retry > 0);

                // Reached after the retries run out or the state thread ended unready; the speed
                // test state is then dropped.
                speedTestActivity.runOnUiThread(new UiTask(6, speedTestActivity));
                speedTestActivity.speedTestThread = null;

                return;
            case 3:
                String newText = (String) first;
                CategoryFragment2 categoryFragment = (CategoryFragment2) second;
                // An empty or null query never calls the filter, so the list keeps whatever
                // filtering it had before.
                if (newText != null && newText.length() != 0) {
                    CategoryAdapter categoryAdapter = categoryFragment.getCategoryAdapter();
                    if (categoryAdapter != null) {
                        android.widget.Filter filter = categoryAdapter.getFilter();
                        filter.filter(newText);
                    }
                }

                return;
            case 4:
                StreamFragment streamFragment = (StreamFragment) first;
                CharSequence s = (CharSequence) second;
                CategoryListAdapter categoriesAdapter = streamFragment.categoriesAdapter;
                if (categoriesAdapter != null) {
                    Collection categories = streamFragment.categories;
                    // Filtering is skipped until the category list has content; unlike kind 3, an
                    // empty text is still passed to the filter.
                    if (categories != null && !categories.isEmpty()) {
                        android.widget.Filter filter = categoriesAdapter.getFilter();
                        filter.filter(s.toString());
                    }
                }
                return;
            case 5:
                String message = (String) first;
                VPNActivity vpnActivity = (VPNActivity) second;
                int DEFAULT_SELECTOR_INDEX = VPNActivity.DEFAULT_SELECTOR_INDEX;

                // Every non-empty message is shown as "<status label> : message", including ones
                // the switch below ignores.
                if (message != null && message.length() != 0) {
                    String status = vpnActivity.getString(R.string.status) + " : " + message;
                    vpnActivity.getBinding().statusText.setText(status);
                }

                if (message != null) {
                    switch (message) {
                        // These terminal states leave the switch and fall through to the shared
                        // teardown below: disconnected flags, red icon, ripple stopped.
                        case "Not running":
                        case "NOPROCESS":
                        case "Exiting":
                        case "FAILED":
                        case "AUTH_FAILED":
                        case "USER_VPN_PERMISSION":
                            break;
                        // States asking for credentials get the same teardown plus an explicit
                        // disconnect of the current connection, if there is one.
                        case "Need Username and Password":
                        case "USER_VPN_PASSWORD":
                            vpnActivity.isVpnConnected = false;
                            VpnState.connected = false;
                            VpnActivityBinding failedBinding = vpnActivity.getBinding();
                            Drawable failedCircle = androidx.core.content.ContextCompat.getDrawable(vpnActivity, R.drawable.ic_circle_red);
                            failedBinding.vpnIcon.setBackground(failedCircle);
                            vpnActivity.getBinding().pulsator.stopRippleAnimation();
                            VpnManager vpnConnection = vpnActivity.getVpnConnection();
                            if (vpnConnection != null) {
                                vpnConnection.disconnect();
                            }
                            return;
                        // Only the activity flag is set on success; the shared VpnState.connected
                        // flag is not set to true here.
                        case "CONNECTED":
                            vpnActivity.isVpnConnected = true;
                            vpnActivity.getBinding().pulsator.stopRippleAnimation();
                            VpnActivityBinding connectedBinding = vpnActivity.getBinding();
                            Drawable greenCircle = androidx.core.content.ContextCompat.getDrawable(vpnActivity, R.drawable.ic_circle_green);
                            connectedBinding.vpnIcon.setBackground(greenCircle);
                            return;
                        default:
                            return;
                    }

                    // The shared VpnState.connected flag is cleared together with the activity's
                    // own flag, so other readers see the disconnect too.
                    vpnActivity.isVpnConnected = false;
                    VpnState.connected = false;
                    VpnActivityBinding stoppedBinding = vpnActivity.getBinding();
                    Drawable redCircle = androidx.core.content.ContextCompat.getDrawable(vpnActivity, R.drawable.ic_circle_red);
                    stoppedBinding.vpnIcon.setBackground(redCircle);
                    vpnActivity.getBinding().pulsator.stopRippleAnimation();
                }

                return;
            // Kinds 6 to 10 and any other value, including negative ones, return without reading
            // first or second.
            case 6:
                // Merged library code (a media loader callback) stood here: no public equivalent, and no app code builds this kind.
                return;
            case 7:
                // Merged library code (an obfuscated library step) stood here: no public equivalent, and no app code builds this kind.
                return;
            case 8:
                // Merged library code (a library result forwarder) stood here: no public equivalent, and no app code builds this kind.
                return;
            case 9:
                // Merged library code (a library error forwarder) stood here: no public equivalent, and no app code builds this kind.
                return;
            case 10:
                // Merged library code (android-youtube-player bridge: video id to every listener) stood here: no public equivalent, and no app code builds this kind.
                // Listeners are called in the iteration order of getListeners, and each gets the
                // same instance and video id.


                return;
            default:
                // Merged library code (android-youtube-player bridge: player error to every listener) stood here: no public equivalent, and no app code builds this kind.


                return;
        }
    }
}
