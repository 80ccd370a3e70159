/*
 * Checks RC4 against known key and output pairs, and checks that its byte-wise, buffer and decrypt
 * paths agree. encrypt(byte[]) works in place, so the array passed in holds the result.
 */
package com.tornebex.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

public class RC4Test
{
  private static String hex(byte[] b) {
    // Signum 1 reads the bytes as unsigned, and the width restores leading zero bytes as two
    // digits each.
    return String.format("%0" + (b.length * 2) + "x", new BigInteger(1, b));
  }

  @Test
  public void keyVectors() {
    byte[] text = "Plaintext".getBytes();
    new RC4("Key".getBytes()).encrypt(text);
    assertEquals("bbf316e8d940af0ad3", hex(text));

    // key bytes above 0x7f
    byte[] zeros = new byte[16];
    new RC4(new byte[] {(byte)0x83, 0x32, 0x22, 0x77, 0x2a}).encrypt(zeros);
    assertEquals("80ad97bdc973df8a2e879e92a497efda", hex(zeros));
  }

  @Test
  public void singleBytesMatchBufferAndDecryptReverses() {
    byte[] key = "Key".getBytes();
    byte[] buff = "Plaintext".getBytes();
    new RC4(key).encrypt(buff);

    RC4 rc4 = new RC4();
    rc4.setKey(key);
    byte[] text = "Plaintext".getBytes();
    for (int i = 0; i < text.length; i++)
      assertEquals(buff[i], rc4.encrypt(text[i]));

    // A fresh instance restarts the keystream, so applying it again restores the plaintext.
    new RC4(key).decrypt(buff);
    assertArrayEquals("Plaintext".getBytes(), buff);
  }
}
