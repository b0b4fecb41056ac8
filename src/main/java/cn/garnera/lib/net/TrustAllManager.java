/*
 * X509TrustManager that HttpHelper.openTrustedConnection installs in its SSLContext. The TLS layer
 * calls checkServerTrusted during the handshake, and getAcceptedIssuers always returns an empty
 * array. The HttpHelper passed to the constructor is stored, but these methods do not read it.
 */
package cn.garnera.lib.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager
    implements X509TrustManager
{
	final HttpHelper helper;

	public TrustAllManager(HttpHelper httphelper)
    {
		helper= httphelper;
    }

    @Override
    public final void checkClientTrusted(X509Certificate ax509certificate[], String s)
    {
    }

    // Server chains are verified against the platform's default trust store
    @Override
    public final void checkServerTrusted(X509Certificate ax509certificate[], String s) throws CertificateException
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager)
                {
                    ((X509TrustManager) manager).checkServerTrusted(ax509certificate, s);
                    // Only the first X509TrustManager is consulted: its CertificateException
                    // propagates to the handshake, and returning normally accepts the chain.
                    return;
                }
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            // Setup errors are rethrown as CertificateException, so a failure to build the factory
            // rejects the chain.
            throw new CertificateException(e);
        }
        catch (KeyStoreException e)
        {
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager, and the chain is then
        // rejected.
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        return new X509Certificate[0];
    }
}
