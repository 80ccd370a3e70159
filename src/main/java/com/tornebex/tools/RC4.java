/*
 * RC4 stream cipher that XORs data in place with a keystream drawn from a 256-entry permutation.
 * setKey must run before any encrypt call. It resets the permutation and the two positions, and
 * every later call advances them, so successive calls continue one stream instead of restarting
 * it.
 */
package com.tornebex.tools;

public class RC4
{

//============================================================
//========================= MEMBERS
//============================================================
private int    m_x;
private int    m_y;
/**
 * Permutation of 0..255; each swap keeps every value present exactly once.
 */
private int[]  m_Bucket;

//============================================================
//============================================================
public RC4()
{
    super();

    m_x = 0;
    m_y = 0;
    m_Bucket = new int[256];
}

//============================================================
// ctor()
//============================================================
public RC4(byte[] abyKey)
{
    // Allocates the bucket first, since setKey writes into it.
    this();
    setKey(abyKey);
}

//============================================================
//============================================================
public void setKey(byte[] abyKey)
{

    int  nIndex;
    int  nY;
    int  nTemp;

    // Key bytes widened to 0..255, so byte -1 becomes 255. An empty key leaves this array empty,
    // and the indexing below then throws.
    int[] anWorkKey = new int[abyKey.length];
    int nKeyIndex = 0;
    
    for (nIndex = 0; nIndex < abyKey.length; nIndex++)
    {
    	if(abyKey[nIndex] < 0)
    		anWorkKey[nIndex] = abyKey[nIndex] + 256;
    	else
    		anWorkKey[nIndex] = abyKey[nIndex];
    }
        
    m_x = 0;
    m_y = 0;

    // create 256 identity mapping for the "bucket"

    for (nIndex = 0; nIndex < 256; nIndex++)
    {
        m_Bucket[nIndex] = nIndex;
    }

    nY = 0;

    // now perform random swaps of the "bucket" bytes
    // the # of iterations *must* be 256...

    for (nIndex = 0; nIndex < 256; nIndex++)
    {
        nTemp = m_Bucket[nIndex];
        // Key bytes are reused cyclically; with a 3-byte key, step 3 uses key byte 0 again.
        nY = (nY + nTemp + anWorkKey[nKeyIndex]) % 256;

        m_Bucket[nIndex] = m_Bucket[nY];
        m_Bucket[nY] = nTemp;

        nKeyIndex++;

        if (nKeyIndex >= anWorkKey.length)
            nKeyIndex = 0;
    }
}

//============================================================
//============================================================
public byte encrypt(byte byIn)
{
    int  nX;
    int  nY;
    int  nXorIndex;
    int  nTemp;

    // swap bytes
    // xor the byte with one from the bucket

    nX = m_x;
    nY = m_y;

    // increment position markers

    nX = (nX + 1) % 256;
    
    nTemp = m_Bucket[nX];
    nY = (nY + nTemp) % 256;
    m_Bucket[nX] = m_Bucket[nY];
    m_Bucket[nY] = nTemp;

    // get the xor index

    nXorIndex = (m_Bucket[nX] + m_Bucket[nY]) % 256;

    // perform the xor
    byte byOut = byIn;
    // Compound XOR keeps only the low 8 bits; bucket values fit in them anyway.
    byOut ^= m_Bucket[nXorIndex];

    // synch positions

    m_x = nX;
    m_y = nY;

    return byOut;
}

//============================================================
//============================================================
public void encrypt(byte[] abyBuff)
{
    int  nIndex;

    int  nX;
    int  nY;
    int  nXorIndex;
    int  nTemp;

    // swap bytes
    // xor the byte with one from the bucket
    // increment position markers

    nX = m_x;
    nY = m_y;
    
    // Same step as the single-byte encrypt, applied to each byte, with the positions held in
    // locals and written back once.
    for (nIndex = 0; nIndex < abyBuff.length; nIndex++)
    {
        nX = (nX + 1) % 256;
        
        nTemp = m_Bucket[nX];
        nY = (nY + nTemp) % 256;
        m_Bucket[nX] = m_Bucket[nY];
        m_Bucket[nY] = nTemp;

        // get the xor index

        nXorIndex = (m_Bucket[nX] + m_Bucket[nY]) % 256;

        // perform the xor

        abyBuff[nIndex] ^= m_Bucket[nXorIndex];
    }

    // synch positions

    m_x = nX;
    m_y = nY;
}

//============================================================
//============================================================
public void decrypt(byte[] abyBuff)
{
    // XOR is its own inverse, so this restores plaintext only when the cipher was keyed with the
    // same key and stands at the same stream position as when encrypting.
    encrypt(abyBuff);
}

//============================================================
//============================================================

}
