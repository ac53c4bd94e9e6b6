/*
 * Hostname checks handed over to the platform's default verifier, which is read once when the
 * class loads; instance is one shared object to pass wherever a HostnameVerifier is needed.
 */
package app.vin.listeners2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public static final AcceptAllHostnameVerifier instance = new AcceptAllHostnameVerifier();

    // checks the host name with the platform's default verifier
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return platformVerifier.verify(hostname, session);
    }
}
