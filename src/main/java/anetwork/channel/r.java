package anetwork.channel;

import android.util.Log;

import java.util.HashMap;

import org.android.spdy.SessionCb;
import org.android.spdy.SpdySession;
import org.android.spdy.SuperviseConnectInfo;

final class r implements SessionCb {
    final l_2 a;
    private String b;
    private HashMap<String, String[]> c;

    private r(l_2 owner, HashMap resultMap, String key) {
        super();
        this.a = owner;
        this.b = key;
        this.c = resultMap;
    }

    r(l_2 owner, HashMap resultMap, String key, byte unused) {
        this(owner, resultMap, key);
    }

    @Override
    public final void bioPingRecvCallback(SpdySession session, int value) {
    }

    @Override
    public final byte[] getSSLMeta(SpdySession session) {
        return new byte[0];
    }

    @Override
    public final int putSSLMeta(SpdySession session, byte[] meta) {
        return 0;
    }

    @Override
    public final void spdyCustomControlFrameFailCallback(SpdySession session, Object context, int id, int errorCode) {
    }

    @Override
    public final void spdyCustomControlFrameRecvCallback(SpdySession session, Object context, int id, int type, int flags, int length, byte[] data) {
    }

    @Override
    public final void spdyPingRecvCallback(SpdySession session, long unique, Object context) {
    }

    @Override
    public final void spdySessionCloseCallback(SpdySession session, Object context, SuperviseConnectInfo info, int errorCode) {
        Log.i(l_2.d, "spdy session close: " + session.getDomain());
    }

    @Override
    public final void spdySessionConnectCB(SpdySession session, SuperviseConnectInfo info) {
        this.c.get(this.b)[0] = "true";
        this.c.get(this.b)[1] = "0";
    }

    @Override
    public final void spdySessionFailedError(SpdySession session, int errorCode, Object context) {
        this.c.get(this.b)[1] = String.valueOf(errorCode);
    }
}
