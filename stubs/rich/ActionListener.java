// Stand-in for the carrier one-key-login SDK: the auth SDK's action hooks (set on AuthSdk); the code only installs empty ones.
package rich;

public interface ActionListener {
}
