/*
 * Marker interface that extends Android's IInterface and adds no methods.
 */
package app.core;

import android.os.IInterface;

public interface RemoteServiceCallback extends IInterface {

}
