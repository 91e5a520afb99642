/*
 * A binder interface that delivers a Status to onResult or onFailure.
 */
package app.auth;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {
    public void onResult(Status status);
    public void onFailure(Status status);
}
