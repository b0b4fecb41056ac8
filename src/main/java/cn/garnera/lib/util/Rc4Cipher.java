/*
 * Implements the RC4 stream cipher: the key scrambles a 256-entry permutation, then each byte of
 * the chosen range is XORed with the next keystream byte. The same call therefore both encrypts
 * and decrypts. The input array is copied, never changed, and invalid arguments give null.
 */
package cn.garnera.lib.util;

public final class Rc4Cipher
{

    public static byte[] rc4Crypt(byte abyte0[], int i, int j, byte abyte1[])
    {
    	// The range is [i, j): i=2, j=5 processes abyte0[2..4] into a new 3-byte array. An empty
    	// range, a negative start or an empty key gives null.
    	if(abyte0 == null || i < 0 || j <= i || abyte0.length < j - i || abyte1 == null || abyte1.length == 0)
            return null;
    	
    	int as[] = new int[256]; 
    	for (int k = 0; k < 256; k++) 
        { 
            as[k] = k; 
        } 
    	
    	int t = 0;
    	int li = 0;
    	
    	for (int l = 0; l < 256; l++) 
    	{ 
    		// Masking with 0xff makes negative Java bytes count as 128..255. li cycles through the
    		// key, so over 256 steps a 5-byte key is used 51 full times plus one byte.
    		t = (t + ((abyte1[li] & 0xff) + as[l])) % 256; 
    		int n = as[l];
            as[l] = as[t]; 
            as[t] = n;
            li++; 
    		li %= abyte1.length; 
    	} 
    	
    	byte abyte2[] = new byte[j - i];
    	
    	for(int m = i; m < j; m++)
            abyte2[m - i] = abyte0[m];

    	int i1 = 0;
    	int m = 0;
    	for(int l = i;l < j;l++)
        {
            i1++;
            i1 %= 256;
            m = (m + as[i1]) % 256;
            int n = as[i1];
            as[i1] = as[m];
            as[m] = n;
            abyte2[l - i] ^= as[(as[i1] + as[m]) % 256];
        }
    	 return abyte2;
    }
 
	public static byte[] rc4Crypt(byte abyte0[], byte abyte1[])
    {
        // Covers the whole array; a null abyte0 throws NullPointerException here instead of
        // reaching the null check above.
        return rc4Crypt(abyte0, 0, abyte0.length, abyte1);
    }

}
