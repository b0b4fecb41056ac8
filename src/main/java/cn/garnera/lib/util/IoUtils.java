/*
 * Stream helpers for copying or reading Android assets, reading a whole InputStream into bytes or
 * a String, downloading a URL's body, and closing resources quietly. readBytes is the core: the
 * other readers open a stream and hand it over, and readBytes closes the stream it is given.
 * Buffers come from the BufferSizes caches. Failures are printed and reported as null rather than
 * thrown.
 */
package cn.garnera.lib.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;

import cn.garnera.lib.appbase.BufferSizes;
import cn.garnera.lib.net.HttpHelper;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class IoUtils
{

    /**
     * Copies asset s to the file path s1 in 4096-byte chunks. An error partway through leaves a
     * partial file, and both streams are closed in finally whichever step failed.
     */
    private static void copyAsset(Context context, String s, String s1)
    {
        android.content.res.AssetManager assetmanager;
        byte abyte0[];
        FileOutputStream fileoutputstream;
        InputStream inputstream;
        fileoutputstream = null;
        inputstream = null;
        assetmanager = context.getAssets();
        abyte0 = BufferSizes.smallCache.get(4096);
        try
        {
            fileoutputstream = new FileOutputStream(s1);
            inputstream = assetmanager.open(s);
            do
            {
                int i = inputstream.read(abyte0);
                // The check i <= 0 covers the -1 that read returns at end of stream.
                if(i <= 0)
                    break;
                fileoutputstream.write(abyte0, 0, i);
            } while(true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // Each close is separate and quiet, so a failure closing one stream does not skip the
            // other.
            closeQuietly(fileoutputstream);
            closeQuietly(inputstream);
        }
    }

    private static void closeDescriptor(AssetFileDescriptor assetfiledescriptor)
    {
        // A null descriptor is ignored; a failure to close is printed, not thrown.
        if(assetfiledescriptor != null)
            try
            {
                assetfiledescriptor.close();
                return;
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
        return;
    }

    private static void closeCursor(Cursor cursor)
    {
        if(cursor != null)
            cursor.close();
    }

    public static void closeQuietly(Closeable closeable)
    {
        // Null is ignored and an IOException from close is printed, so this can sit in finally
        // blocks without replacing an earlier exception.
        if(closeable != null)
            try
            {
                closeable.close();
                return;
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
        return;
    }

    private static byte[] readAssetBytes(Context context, String s)
    {
        byte abyte0[];
        android.content.res.AssetManager assetmanager;
        assetmanager = context.getAssets();
        try
        {
        	// readBytes catches its own read errors, so an IOException here can only come from
        	// opening the asset, and it yields null.
        	abyte0 = readBytes(assetmanager.open(s));
        }
        catch(IOException ioexception)
        {
            abyte0 = null;
            ioexception.printStackTrace();
        }
        return abyte0;
    }

    public static byte[] readBytes(InputStream inputstream)
    {
        byte abyte0[];
        // A null stream yields null at once, with nothing to close.
        if(inputstream == null)
        {
            abyte0 = null;
        } else
        {
        	InputStream inputstream1 = inputstream;
            // Collects into a ByteStream made from BufferSizes.largeCache with 20480 as its
            // argument, reading through a 4096-byte buffer borrowed from smallCache.
            ByteStream bytestream = new ByteStream(BufferSizes.largeCache, 20480);
            byte abyte1[] = BufferSizes.smallCache.get(4096);
            try
            {
                // Returning inside try still runs finally, so the input, the ByteStream and the
                // borrowed buffer are released after success as well as after failure.
                do
                {
                    int i = inputstream1.read(abyte1);
                    if(i != -1)
                        bytestream.write(abyte1, 0, i);
                    else
                        return bytestream.toByteArray();
                } while(true);
            }
            catch(IOException ioexception)
            {
                // An IOException mid-read discards everything read so far, and the method returns
                // null.
                abyte0 = null;
                ioexception.printStackTrace();
            }
            finally
            {
            	closeQuietly(inputstream1);
                closeQuietly(bytestream);
                // The buffer goes back to smallCache only here, after its last use.
                BufferSizes.smallCache.release(abyte1);
            }
        	return abyte0;
        }
        return abyte0;
    }

    private static byte[] downloadBytes(String s)
    {
        HttpURLConnection httpurlconnection;
        byte abyte0[];
        abyte0 = null;
        httpurlconnection = null;
        try
        {
        	// The return value is discarded; the call only makes sure HttpHelperHolder has created
        	// its instance.
        	HttpHelper.getInstance();
            httpurlconnection = HttpHelper.openConnection(false,s);
            // A null connection from a bad URL, or getInputStream throwing for a status of 400 or
            // above, is caught below and yields null. The connection carries HttpHelper's timeouts
            // and DI header.
            abyte0 = readBytes(httpurlconnection.getInputStream());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // Runs on every path once a connection exists; readBytes has already closed the input
            // stream.
            if(httpurlconnection != null)
                httpurlconnection.disconnect();
        }
        return abyte0; 
    }

    private static String readAssetString(Context context, String s)
    {
        String s1;
        android.content.res.AssetManager assetmanager;
        assetmanager = context.getAssets();
        try
        {
            // As in readAssetBytes, only opening the asset can throw here; read failures come back
            // as null from readString.
            s1 = readString(assetmanager.open(s));
        }
        catch(IOException ioexception)
        {
            s1 = null;
            ioexception.printStackTrace();
        }
    	return s1;
    }
    
    public static String readString(InputStream inputstream)
    {
        byte abyte0[] = readBytes(inputstream);
        String s;
        // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
        if(abyte0 == null)
            s = null;
        else
            s = new String(abyte0);
        return s;
    }

}
