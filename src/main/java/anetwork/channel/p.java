package anetwork.channel;

/**
 * Single-method callback handed to the result reporting in l_2.
 */
public interface p {
    void a();
}
