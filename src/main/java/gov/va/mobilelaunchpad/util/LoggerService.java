/*
 * Sends metric events as JSON in HTTP POST requests to a logging endpoint through one shared
 * Volley request queue. getInstance creates the single instance on its first call, and the queue
 * is built lazily from the application context. sendMetricEvent builds a one-element JSON array
 * with getLoggerJSON, wraps it in a StringRequest with fixed headers and queues it. Responses and
 * errors are only written to the debug log.
 */
package gov.va.mobilelaunchpad.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoggerService {
    private static LoggerService loggerService;
    private RequestQueue requestQueue;
    /**
     * Static and set only by the first getInstance call; later calls ignore their context
     * argument.
     */
    private static Context context;

    public static final String APPID = "YOUR_APP_ID";
    private static final String LOGGER_URL = "https://logging.example/log/v1/events/";
    private static final String VERSION_NAME = "Android 1.3";

    private LoggerService(Context context) {
        this.context = context;
        requestQueue = getRequestQueue();
    }

    /**
     * Synchronized so that two threads racing on the first call cannot build two instances.
     */
    public static synchronized LoggerService getInstance(Context context) {
        if (loggerService == null)
            loggerService = new LoggerService(context);
        return loggerService;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Uses the application context so the queue is not tied to the lifetime of an
            // activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public void sendMetricEvent(final String metricEvent,
                                final String event,
                                final String action) {
        // Requests are sent only on Android P or later; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final String requestBody = getLoggerJSON(metricEvent, event, action).toString();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, LOGGER_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("LOG_RESPONSE", response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                      Log.d("LOG_RESPONSE", error.toString() + " Message: " + error.getMessage());
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Accept", "application/json");
                    headers.put("Accept-Language", "en-US,en;q=0.9");
                    headers.put("Content-Type", "application/json");
                    headers.put("User-Agent", "rxrefill");
                    return headers;
                }

                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        // Encodes the serialized array as UTF-8; if that fails, the request goes
                        // out with no body.
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                        return null;
                    }
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    // Returns the status code as the response text, so onResponse logs a value
                    // such as "200" rather than the body.
                    String responseString = "";
                    if (response != null) {
                        responseString = String.valueOf(response.statusCode);
                    }
                    return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            getRequestQueue().add(stringRequest);
        }
    }

    private JSONArray getLoggerJSON(final String metricEvent,
                                    final String event,
                                    final String action) {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", APPID);

            jsonObject.put("event", event);
            // A null action is left out of the object rather than written as null.
            if (action != null) {
                jsonObject.put("action", action);
            }
            // floor(random * 1000000) gives 0 to 999999, so the id ranges from 1 to 1000000; for
            // example, 0.4321 gives 432100 + 1 = 432101. Ids are random, so two events can share
            // one.
            jsonObject.put("id", ((int) Math.floor(Math.random() * 1000000)) + 1);
            jsonObject.put("metric_event", metricEvent);
            // ISO-8601 UTC timestamp taken when the body is built.
            jsonObject.put("ts", Instant.now().toString());
            jsonObject.put("ver", VERSION_NAME);
            jsonObject.put("user-id", "");

        } catch (JSONException e) {
            // A failed put is only printed; the object, possibly partly filled, is still added to
            // the array.
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        return jsonArray;
    }
}
