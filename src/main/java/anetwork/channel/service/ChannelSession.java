/*
 * Adds nothing to BaseSession except a public constructor that passes the Context on.
 */
package anetwork.channel.service;

import android.content.Context;

import anetwork.channel.session.BaseSession;

public final class ChannelSession extends BaseSession {
    public ChannelSession(Context context) {
        super(context);
    }
}
