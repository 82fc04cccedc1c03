package gov.va.mobilelaunchpad.util.server;

/**
 * Action being performed by the user in the launch pad app
 */
public enum AnalyticAction {
    /**
     * The user has opened the application
     */
    OPEN,

    /**
     * The user has open to install application in native appstore
     */
    INSTALL
}
