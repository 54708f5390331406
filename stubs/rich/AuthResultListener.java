// Stand-in for the carrier one-key-login SDK: marker type of the legacy login listener (the calls come through ModelCallback).
package rich;

public interface AuthResultListener {
}
