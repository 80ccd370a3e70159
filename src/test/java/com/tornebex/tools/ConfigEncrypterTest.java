/*
 * Tests ConfigEncrypter's command-line entry point by capturing what main prints. Encrypt and
 * decrypt must map the same sample both ways, decryption must accept a Base64 value split by a
 * line break, and any other argument list must print the usage line.
 */
package com.tornebex.tools;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ConfigEncrypterTest
{
  private static final String SYNTAX = "syntax: ConfigEncrypter <decrypt|encrypt> <content>";

  private static String run(String... args) throws Exception {
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try {
      ConfigEncrypter.main(args);
    } finally {
      // Restoring System.out in finally keeps later tests printing normally even when main throws.
      System.setOut(old);
    }
    // trim drops surrounding whitespace such as a line ending, so expectations compare bare
    // values.
    return out.toString().trim();
  }

  @Test
  public void encryptPrintsBase64OfRc4() throws Exception {
    assertEquals("KxMq31w=", run("encrypt", "hello"));
  }

  @Test
  public void decryptPrintsPlainText() throws Exception {
    assertEquals("hello", run("decrypt", "KxMq31w="));
    // a value broken over lines
    assertEquals("hello", run("decrypt", "KxMq\r\n31w="));
  }

  @Test
  public void otherArgumentsPrintSyntax() throws Exception {
    assertEquals(SYNTAX, run());
    assertEquals(SYNTAX, run("encrypt"));
    assertEquals(SYNTAX, run("scramble", "abc"));
  }
}
