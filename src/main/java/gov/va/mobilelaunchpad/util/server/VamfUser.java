/*
 * Plain mutable holder with public fields for a user's id, authentication state, name parts, roles
 * and resources.
 */
package gov.va.mobilelaunchpad.util.server;

import java.util.List;

public class VamfUser {
    public String id;
    public boolean authenticated;
    public String authenticationAuthority;
    public String firstName;
    public String middleName;
    public String lastName;
    public List<String> roles;
    public List<String> resources;
}
