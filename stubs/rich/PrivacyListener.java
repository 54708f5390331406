// Stand-in for the carrier one-key-login SDK: the auth page's privacy-text hooks; the code only installs empty ones.
package rich;

public interface PrivacyListener {
}
