/*
 * Rejects every hostname during TLS verification, since verify returns false for any host and
 * session.
 */
package lpt.academy.teacher.http.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public class SafeHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return false;
    }
}
