/*
 * A BaseService built from a Context with the fixed second argument 1.
 */
package anetwork.channel.service;

import android.content.Context;

import anetwork.channel.aidl.adapter.BaseService;

public final class LocalService extends BaseService {
    public LocalService(Context context) {
        super(context, 1);
    }
}
