package cn.garnera.lib.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

public final class CompressUtils
{
    /**
     * Returns null on failure rather than throwing; offset and length must lie within bytes.
     */
    private static byte[] gzip(final byte[] bytes, final int offset, final int length)
    {
        byte[] output = null;

        final ByteArrayOutputStream arrayStream = new ByteArrayOutputStream();
        GZIPOutputStream gunzip = null;
        try
        {
            gunzip = new GZIPOutputStream(arrayStream);
            gunzip.write(bytes, offset, length);
            // finish() flushes the GZIP trailer; toByteArray before it would return a truncated
            // stream.
            gunzip.finish();

            output = arrayStream.toByteArray();
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            IoUtils.closeQuietly(gunzip);
            IoUtils.closeQuietly(arrayStream);
        }

        return output;
    }

    /**
     * Returns null on a corrupt or truncated stream, after printing the trace.
     */
    private static byte[] gunzip(final byte[] bytes, final int offset, final int length)
    {
        byte[] output = null;

        final ByteArrayInputStream arrayStream = new ByteArrayInputStream(bytes, offset, length);
        GZIPInputStream gunzip = null;
        try
        {
            gunzip = new GZIPInputStream(arrayStream);

            final byte[] buf = new byte[1024];
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int read;

            while ((read = gunzip.read(buf)) != -1)
            {
                outputStream.write(buf, 0, read);
            }
            output = outputStream.toByteArray();
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            IoUtils.closeQuietly(arrayStream);
            IoUtils.closeQuietly(gunzip);
        }

        return output;
    }


    /**
     * DEFLATE encoding without size header.
     *
     * @param input byte array
     * @return deflated byte array
     */
    private static byte[] deflateRaw(final byte[] input)
    {
        return deflateRaw(input, input.length);
    }

    /**
     * DEFLATE encoding without size header.
     *
     * @param input byte array
     * @param size number of input bytes to deflate
     * @return deflated byte array
     */
    private static byte[] deflateRaw(final byte[] input, final int size)
    {
        final Deflater deflater = new Deflater();
        // Raw here only means no size prefix; Deflater still emits a zlib wrapper.
        deflater.setInput(input, 0, size);
        deflater.finish();

        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        try
        {
            // Output buffer sized to the input; with size 0 the buffer is empty, deflate can make
            // no progress and the loop never ends.
            final byte[] buf = new byte[size];

            while (!deflater.finished())
            {
                final int age = deflater.deflate(buf);
                output.write(buf, 0, age);
            }
        }
        finally
        {
            deflater.end();
        }

        return output.toByteArray();
    }

    /**
     * INFLATE decoding.
     *
     * @param input byte array
     * @return inflated byte array
     */
    private static byte[] inflate(final byte[] input)
    {
        // Counterpart of deflateRaw; input written by deflateWithHeader must have its 4-byte
        // prefix stripped first.
        return inflateRaw(input, input.length);
    }

    /**
     * INFLATE decoding.
     *
     * @param input byte array
     * @param size number of input bytes to inflate
     * @return inflated byte array
     */
    private static byte[] inflateRaw(final byte[] input, final int size)
    {
        final Inflater inflater = new Inflater();
        inflater.setInput(input, 0, size);

        try
        {
            final ByteArrayOutputStream output = new ByteArrayOutputStream();

            // Loops until the stream end; truncated input or size 0 leaves inflate returning 0
            // forever and the loop never exits.
            while (!inflater.finished())
            {
                // Allocates a fresh chunk sized to the compressed input on every pass.
                final byte[] buf = new byte[size];
                final int age = inflater.inflate(buf);
                output.write(buf, 0, age);
            }

            return output.toByteArray();
        }
        catch (final DataFormatException e)
        {
            e.printStackTrace();
        }
        finally
        {
            inflater.end();
        }

        return null;
    }

    /**
     * DEFLATE a content and prepends with size.
     *
     * @param input byte array
     * @return deflated byte array with original content size prepended
     */
    private static byte[] deflateWithHeader(final byte[] input)
    {
        return deflateWithHeader(input, input.length);
    }

    /**
     * DEFLATE a content and prepends with size.
     *
     * @param buffer byte array
     * @param size size of the original content
     * @return deflated byte array with original content size prepended
     */
    public static byte[] deflateWithHeader(final byte[] buffer, final int size)
    {
        final Deflater deflater = new Deflater();
        deflater.setInput(buffer, 0, size);
        deflater.finish();

        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        try
        {
            /**
             * use prefix
             * write original payload size
             */
            output.write(intToBytes(size), 0, 4);

            final byte[] buf = new byte[Math.max(size, 1)];

            while (!deflater.finished())
            {
                final int age = deflater.deflate(buf);
                output.write(buf, 0, age);
            }
        }
        finally
        {
            deflater.end();
        }

        return output.toByteArray();
    }

    private static int readInt(final byte[] src)
    {
        // Bytes are sign-extended before shifting, so any byte of 0x80 or more corrupts the
        // result; 00 00 01 2C reads 300, but 00 00 00 FF reads -1.
        return (src[0] << 24) + 0 + (src[1] << 16) + (src[2] << 8) + src[3];
    }

    private static int readInt2(byte[] abyte0) {
        // Same sign-extension behaviour as readInt.
        int k = (abyte0[0] << 24) + 0 + (abyte0[1] << 16) + (abyte0[2] << 8) + (abyte0[3] << 0);
        return k;
    }

    private static byte[] intToBytes(int v) {
        byte[] byte_src = new byte[4];

        // Mask then shift then truncate to byte; for -1 every byte is 0xFF.
        byte_src[0] = (byte) ((v & 0xFF000000)>>24);
        byte_src[1] = (byte) ((v & 0x00FF0000)>>16);
        byte_src[2] = (byte) ((v & 0x0000FF00)>>8);
        byte_src[3] = (byte) ((v & 0x000000FF));

        return byte_src;
    }



}
