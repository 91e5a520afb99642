/*
 * Proxy selector that rejects a null URI and otherwise answers every lookup with a list built by
 * oa_2.d from Proxy.NO_PROXY; failures reported to connectFailed are ignored.
 */
package app.net;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import app.core.oa_2;

public final class NoProxySelector
   extends ProxySelector {
  public static final NoProxySelector instance = new NoProxySelector();

  @Override
  public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {}

  @Override
  public final List select(URI uri) {
     if (uri == null) {
        throw new IllegalArgumentException("uri must not be null");
     } else {
        List result = oa_2.d(Proxy.NO_PROXY);
        return result;
     }
  }
}
