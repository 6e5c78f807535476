/*
 * An immutable pair of user name and password; either may be null, since nothing checks them.
 */
package auth;

/** User name and password, as taken from a Uri's user info. */
public final class Credentials {
    public final String username;
    public final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
