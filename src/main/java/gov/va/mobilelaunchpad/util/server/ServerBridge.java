package gov.va.mobilelaunchpad.util.server;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import gov.va.mobilelaunchpad.R;
import gov.va.mobilelaunchpad.util.auth.utils.SharedMethods;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to manage the communication between this app and the mobile-taskforce-server
 */
public class ServerBridge implements ServerListener {

    /**
     * listeners to the ServerListeners
     */
    private final List<ServerListener> serverListeners = new ArrayList<>();

    /**
     * Ensure that there is only one instance of ServerBridge being used in the app
     */
    private static volatile ServerBridge singleton;

    /**
     * URL - Root of the mobile launch-pad server
     */
    private final String mobileLaunchpadServerRoot;

    /**
     * header containing the JWT to be used in http request and responses
     */
    private static final String VAMF_JWT_HEADER = "x-vamf-jwt";

    /**
     * JSON web token to send in the request header to the server identifying this user
     */
    private volatile String jwt;

    /**
     * Header to get cookies
     */
    static final String SET_COOKIES_HEADER = "Set-Cookie";

    /**
     * Cookie name for jwt cookie
     */
    private static final String VAMF_JWT_COOKIE_NAME = "vamfjwtv1";

    /** activity to perform functions on the ui thread */
    private Activity activity;

    public static ServerBridge getInstance(Activity activity) {
        if (singleton == null) {
            synchronized (ServerBridge.class) {
                if (singleton == null) {
                    singleton = new ServerBridge(activity);
                }
            }
        }
        singleton.activity = activity;
        return singleton;
    }

    private ServerBridge(Activity activity) {
        this.activity = activity;

        this.mobileLaunchpadServerRoot = activity.getResources().getString(R.string.serverUrl);
    }

    /**
     * Add the specified listener and return this instance
     */
    public ServerBridge addListener(ServerListener listener) {
        if (!serverListeners.contains(listener)) serverListeners.add(listener);
        return this;
    }

    /**
     * Remove the specified listener
     * @param listener
     * @return this serverBridge instance
     */
    public ServerBridge removeListener(ServerListener listener) {
        serverListeners.remove(listener);
        return this;
    }

    public void initiateLogin() {
        String loginCustomTabUrl = getFullUrl("/mobile/login");
        Intent toLogin = new Intent(Intent.ACTION_VIEW, Uri.parse(loginCustomTabUrl));
        activity.startActivity(toLogin);
    }

    public void initiateLogout() {
        String logOutUrl = getFullUrl("/mobile/logout");
        Intent toLogOut = new Intent(Intent.ACTION_VIEW, Uri.parse(logOutUrl));
        activity.startActivity(toLogOut);
    }

    public void onRedirectFromBrowser(boolean forceLogin) {
        // Any redirect from the browser must have a param called jwt
        // Call the /api/identity endpoint and get the user data
        // in the background so we don't freeze the UI
        Intent intent = activity.getIntent();
        if ((intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) || forceLogin) {
            // Parse the url for the jwt param
            Uri loggedInUrl = intent.getData();
            if (forceLogin) loggedInUrl = Uri.parse(getFullUrl("/mobile/login"));
            if (isLoggedOutUrl(loggedInUrl.toString())) {
                jwt = null;
                onLogOut();
                return;
            }

            // A forced login asks the server again with the token that this app already holds.
            if (!forceLogin) jwt = loggedInUrl != null ? loggedInUrl.getQueryParameter("jwt") : null;
            if (!forceLogin && SharedMethods.nullEmpty(jwt)) {
                throw new RuntimeException("No jwt parameter specificed on logged in redirect.");
            }

            // start a thread for the actual network request
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // open a connection to get user data back
                        HttpURLConnection connection = openConnection("/api/identity");
                        connection.setDoInput(true);

                        try {
                            int status = connection.getResponseCode();

                            if (status == 200) {
                                String responseContent = new String(getContent(connection.getInputStream()));
                                //create user authentication object
                                UserAuthentication authentication = UserAuthentication.decodeUserAuthentication(responseContent);
                                onLoggedIn(authentication);
                            } else {
                                onLogInFailed("Invalid status returned from server " + status);
                            }
                        } finally    // always close the connection in the same thread as we opened it
                        {
                            closeConnectionQuietly(connection);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLogInFailed(e.getMessage());
                    }
                }
            }).start();   // start the thread for networking
        } else {
            // Not a login redirect and not a forced login so this is not correct behavior
            onLogInFailed("No JWT parameter received on logged in URI.");
        }
    }


    public void sendFeedback(final Feedback feedback) {
        // start a thread for the actual network request
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // open a connection to post the feedback
                    HttpURLConnection connection = openConnection("/api/feedback");
                    try {
                        connection.setDoOutput(true);
                        OutputStream output = connection.getOutputStream();
                        byte[] bytes = feedback.toJson().getBytes();
                        output.write(bytes);
                        int status = connection.getResponseCode();

                        if (status == 200) {
                            onFeedbackSuccess();
                        } else {
                            onFeedbackFailure("Invalid feedback api response status " + status);
                        }
                    } finally {
                        closeConnectionQuietly(connection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFeedbackFailure(e.getMessage());
                }
            }
        }).start();   // start the thread for networking
    }

    public void sendAnalytics(final ApplicationAnalytic applicationAnalytic) {
        // start a thread for the actual network request
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // open a connection to post the analytics
                    HttpURLConnection connection = openConnection("/api/analytics");
                    try {
                        connection.setDoOutput(true);
                        OutputStream output = connection.getOutputStream();
                        byte[] bytes = applicationAnalytic.toJson().getBytes();
                        output.write(bytes);
                        connection.getResponseCode(); // sends the request
                    } finally {
                        closeConnectionQuietly(connection);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();   // start the thread for networking
    }

    @Override
    public void onLoggedIn(final UserAuthentication userAuthentication) {
        /** call this on the main thread */
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ServerListener listener : serverListeners) {
                    listener.onLoggedIn(userAuthentication);
                }
            }
        });
    }

    @Override
    public void onLogInFailed(final String message) {
        /** call this on the main thread */
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ServerListener listener : serverListeners) {
                    listener.onLogInFailed(message);
                }
            }
        });
    }

    @Override
    public void onLogOut() {
        /** call this on the main thread */
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ServerListener listener : serverListeners) {
                    listener.onLogOut();
                }
            }
        });
    }

    @Override
    public void onFeedbackSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ServerListener listener : serverListeners) {
                    listener.onFeedbackSuccess();
                }
            }
        });
    }

    @Override
    public void onFeedbackFailure(final String error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (ServerListener listener : serverListeners) {
                    listener.onFeedbackFailure(error);
                }
            }
        });
    }

    /**
     * create a connection to the server
     *
     * @param endpoint
     * @return
     * @throws IOException
     */
    HttpURLConnection openConnection(String endpoint) throws IOException {
        URL url = new URL(getFullUrl(endpoint));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // send the JWT in the request header if it exists
        if (jwt != null) {
            connection.setRequestProperty(VAMF_JWT_HEADER, jwt);
        }
        return connection;
    }

    String getFullUrl(String endpoint) {
        return mobileLaunchpadServerRoot + (endpoint.startsWith("/") ? endpoint : "/" + endpoint);
    }

    /**
     * close the connection on whatever thread this is called on and perform additional cleanup
     *
     * @param connection
     */
    void closeConnectionQuietly(HttpURLConnection connection) {
        //get set-cookies List from the header response
        List<String> cookies = connection.getHeaderFields().get(SET_COOKIES_HEADER);

        if (cookies != null) {
            for (String cookieString : cookies) {
                try {
                    List<HttpCookie> httpCookies = HttpCookie.parse(cookieString);
                    if (httpCookies != null) {
                        for (HttpCookie httpCookie : httpCookies) {
                            //make sure this is the jwt cookie and store it
                            if (VAMF_JWT_COOKIE_NAME.equalsIgnoreCase(httpCookie.getName())) {
                                jwt = httpCookie.getValue();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        //disconnect connection
        try {
            connection.disconnect();
        } catch (Exception e) {
        }
    }

    /**
     * Tests if this url is the product of a log out redirect
     *
     * @param uri
     * @return
     */
    static boolean isLoggedOutUrl(String uri) {
        return uri != null && uri.endsWith("out");
    }

    /**
     * get bytes of content from an input stream
     *
     * @param inputStream
     * @return
     * @throws IOException
     */
    static byte[] getContent(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }
}
