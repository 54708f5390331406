// Stand-in for the carrier one-key-login SDK: marker for what the auth config keeps of the login session.
package rich;

public interface SessionHolder {
}
