package gov.va.mobilelaunchpad.data.model;

/**
 * The account sent to and returned by LoginService's login call.
 */
public class Account {
}
