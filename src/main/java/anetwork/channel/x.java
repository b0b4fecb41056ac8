package anetwork.channel;

import anet.channel.request.BodyEntry;

import java.net.URI;
import java.net.URL;
import java.util.List;

/**
 * Request description: URL or URI, headers, parameters, body, and integer and boolean settings.
 */
public interface x {
    /**
     * Kept for older callers; b() returns the target as a URL.
     */
    @Deprecated
    URI a();

    void a(int value);

    void a(BodyEntry bodyEntry);

    void a(a_2 value);

    @Deprecated
    void a(b_2 value);

    void a(String key, String value);

    @Deprecated
    void a(URI uri);

    void a(List<a_2> values);

    void a(boolean enabled);

    /**
     * Can return several header entries for one key.
     */
    a_2[] a(String key);

    URL b();

    void b(int value);

    void b(a_2 value);

    void b(String value);

    void b(List<w> values);

    void b(boolean enabled);

    void c(String value);

    boolean c();

    void d();

    void d(String value);

    List<a_2> e();

    String f();

    int g();

    List<w> h();

    String i();

    @Deprecated
    b_2 j();

    BodyEntry k();

    int l();

    void m();

    int n();

    void o();

    int p();

    String q();

    boolean r();

    boolean s();
}
