/*
 * A plain mutable holder of six fields that toJson turns into a JSON object string under the same
 * key names.
 */
package gov.va.mobilelaunchpad.util.server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feedback from the user, posted to the server's feedback api.
 */
public class Feedback {
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public String subject;
    public String message;

    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Android's JSONObject.put removes the key when the value is null, so a field left null is
        // absent from the output rather than written as null.
        jsonObject.put("firstName", firstName);
        jsonObject.put("lastName", lastName);
        jsonObject.put("email", email);
        jsonObject.put("phone", phone);
        jsonObject.put("subject", subject);
        jsonObject.put("message", message);

        return jsonObject.toString();
    }
}
