/*
 * Holds the one HttpHelper, created when this class is first initialised.
 */
package cn.garnera.lib.net;

final class HttpHelperHolder
{
    public static HttpHelper INSTANCE;

    static 
    {
        INSTANCE = new HttpHelper((byte)0);
    }

    private HttpHelperHolder()
    {
    }
}
