package gov.va.mobilelaunchpad;

/**
 * State shared across the app.
 */
public class AppState {

    /**
     * Whether the launchpad server answers. The server is tried until the health check
     * (NetworkTaskLifeCycleObserver) finds it down; callers fall back to bundled data when a
     * request fails.
     */
    public static volatile boolean SERVER_ALIVE = true;
}
