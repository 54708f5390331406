// Stand-in for the carrier one-key-login SDK: the auth page's custom-layout hook; the code only installs empty ones.
package rich;

public interface CustomLayoutCallback {
}
