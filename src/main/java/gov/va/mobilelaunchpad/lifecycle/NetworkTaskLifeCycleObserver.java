/*
 * Polls a server over HTTP while the app is in the foreground and records the result in the shared
 * AppState.SERVER_ALIVE flag. Each lifecycle start creates and starts a fresh background task, and
 * each stop cancels that task with interruption. Each pass of the task's loop sends one GET
 * request, sets the flag to true on status 200 and to false on any other status or an I/O failure,
 * then sleeps for the configured number of seconds.
 */
package gov.va.mobilelaunchpad.lifecycle;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.AsyncTask;

import gov.va.mobilelaunchpad.AppState;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkTaskLifeCycleObserver implements LifecycleObserver {
    String serverUrlToPing;
    Integer serverHealthCheckFrequencyInSeconds;
    /**
     * Holds the task from the latest start and is replaced on every start, so stop cancels only
     * the most recent task.
     */
    ServerHealthCheckTask serverHealthCheckTask;

    public NetworkTaskLifeCycleObserver(String serverUrlToPing, Integer serverHealthCheckFrequencyInSeconds) {
        this.serverUrlToPing = serverUrlToPing;
        this.serverHealthCheckFrequencyInSeconds = serverHealthCheckFrequencyInSeconds;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {

        System.out.println("AWAKE! HEY! NetworkTaskLifeCycleObserver --> onMoveToForeground");
        serverHealthCheckTask = new ServerHealthCheckTask (serverUrlToPing, serverHealthCheckFrequencyInSeconds);
        // Its own pool thread, as the task loops until the app goes to the background.
        serverHealthCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        System.out.println("ASLEEP! BYE! NetworkTaskLifeCycleObserver --> onMoveToBackground");

        try {
            // Passing true interrupts the worker's sleep, and the loop then sees isCancelled() and
            // exits. If no start has run yet, the field is null and the exception is caught below.
            serverHealthCheckTask.cancel(true);
        }
        catch(Exception e){
            System.out.println("Exception interrupting serverHealthCheck thread: " + e);
        }
    }

    private class ServerHealthCheckTask extends AsyncTask<Void, Void, Void> {

        String serverUrlToPing;
        Integer serverHealthCheckFrequencyInSeconds;

        public ServerHealthCheckTask(String serverUrlToPing, Integer serverHealthCheckFrequencyInSeconds) {

            this.serverUrlToPing = serverUrlToPing;
            this.serverHealthCheckFrequencyInSeconds = serverHealthCheckFrequencyInSeconds;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            while ( !isCancelled() ) {
                try {

                    System.out.println(System.currentTimeMillis() + " Pinging server to check server health");

                    // Failures other than IOException, such as the builder rejecting a malformed
                    // URL, are swallowed by the outer catch, so the flag is left unchanged and the
                    // loop still sleeps and retries.
                    try {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(serverUrlToPing)
                                .build();

                        try {
                            Response response = client.newCall(request).execute();
                            // Only exactly 200 counts as alive; a 204 or a 500 both set the flag
                            // to false.
                            if (response.code() == 200) {
                                AppState.SERVER_ALIVE = true;
                                System.out.println(System.currentTimeMillis() +  " Server ALIVE & WELL! Response: " + response.body().string());

                            } else {
                                AppState.SERVER_ALIVE = false;

                                System.out.println(System.currentTimeMillis() + " Server Error! Response code: " + response.code() + " \n Response: \n" + response.body().string());
                            }

                        } catch (IOException e) {
                            AppState.SERVER_ALIVE = false;

                            // most likely a timeout or network failure
                            System.out.println(System.currentTimeMillis() + " Server Down! Exception: " + e.toString());

                        }
                    } catch (Exception e) {
                    }

                    // Converts the frequency to milliseconds, so 30 seconds gives a 30000 ms sleep
                    // between pings.
                    Thread.sleep(serverHealthCheckFrequencyInSeconds * 1000);
                }
                catch(InterruptedException ie){
                    System.out.println(ie);
                }
            }

            return null;
        }
    }
}
