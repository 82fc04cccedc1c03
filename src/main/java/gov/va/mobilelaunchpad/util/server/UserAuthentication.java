package gov.va.mobilelaunchpad.util.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthentication {
    /**
     * Instance of the user that is authenticated
     */
    public final VamfUser user;

    /**
     * Date when this authentication may be used
     */
    public final Date notBefore;

    /**
     * Datetime when then authentication expires this authentication for the current session
     * and the user is forced to log in again
     */
    public final Date expiresAt;

    public UserAuthentication(VamfUser user, Date notBefore, Date expiresAt) {
        this.user = user;
        this.notBefore = notBefore;
        this.expiresAt = expiresAt;
    }

    /**
     * create user authentication from json
     * @param userAuthenticationJson json from server response
     * @return UserAuthentication object
     */
    public static UserAuthentication decodeUserAuthentication(String userAuthenticationJson) throws JSONException {
        //{ "userId": "...", "firstName": "...", "middleName": null, "lastName": "...",
        // "vamf.auth.roles": ["mobile"], "vamf.auth.resources": ["apps:gov.va.mobilelaunchpad:*",
        //"users:...:*"], "authenticated": true, "nbf": 1478619549,
        // "exp": 1478664749 }
        JSONObject dataJson = new JSONObject(userAuthenticationJson);

        boolean authenticated = dataJson.get("authenticated")  == null ? false : (boolean)dataJson.get("authenticated");

        String id = dataJson.isNull("userId") ? null : (String)dataJson.get("userId");

        String firstName = dataJson.isNull("firstName") ? null : (String)dataJson.get("firstName");

        String middleName = dataJson.isNull("middleName") ? null : (String)dataJson.get("middleName");

        String lastName = dataJson.isNull("lastName") ? null : (String)dataJson.get("lastName");


        List<String> roles = new ArrayList<>();
        // Access the nested JSON objects
        JSONArray rolesDataJsonArr =  (JSONArray)dataJson.get("vamf.auth.roles");
        if(rolesDataJsonArr != null) {
            for (int i=0; i < rolesDataJsonArr.length(); i++)
            {
                roles.add(jsonString(rolesDataJsonArr.get(i)));
            }
        }

        List<String> resources = new ArrayList<>();
        // Access the nested JSON objects
        JSONArray resourcesDataJsonArr =  (JSONArray)dataJson.get("vamf.auth.resources");
        if(resourcesDataJsonArr != null) {
            for (int i=0; i < resourcesDataJsonArr.length(); i++)
            {
                resources.add(jsonString(resourcesDataJsonArr.get(i)));
            }
        }

        // nbf value
        Number nbf = (dataJson.get("nbf") == null ? Integer.MAX_VALUE : (Number)dataJson.get("nbf"));

        // exp value
        Number exp = (dataJson.get("exp") == null ? 0 : (Number)dataJson.get("exp"));

        String authenticationAuthority = dataJson.isNull("authenticationAuthority") ? null : (String)dataJson.get("authenticationAuthority");

        VamfUser user = new VamfUser();
        user.id = id;
        user.firstName = firstName;
        user.lastName = lastName;
        user.middleName = middleName;
        user.resources = resources;
        user.authenticated = authenticated;
        user.roles = roles;
        user.authenticationAuthority = authenticationAuthority;

        // nbf and exp are in seconds since the epoch
        return new UserAuthentication(user, new Date(nbf.longValue() * 1000), new Date(exp.longValue() * 1000));
    }

    /**
     * convert object to string if not null
     * @param jsonObject
     * @return string
     */
    static String jsonString(Object jsonObject)
    {
        String result = null;
        if(jsonObject != null)
        {
            result = jsonObject.toString();
            if("null".equals(result)) result = null;
        }
        return result;
    }
}
