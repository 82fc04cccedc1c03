/*
 * Holds one user action on an application and serializes it to a JSON string.
 */
package gov.va.mobilelaunchpad.util.server;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationAnalytic {
    /**
     * Application the action was performed on
     */
    public Integer applicationId;
    public String applicationName;

    public AnalyticAction action;

    public String userName;

    public Long createdAt;

    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("applicationId", applicationId);
        jsonObject.put("applicationName", applicationName);
        // The enum is written by name. org.json removes a key whose value is null, so unset fields
        // are omitted from the output.
        jsonObject.put("action", action == null ? null : action.toString());
        jsonObject.put("userName", userName);
        jsonObject.put("createdAt", createdAt);

        return jsonObject.toString();
    }

}
