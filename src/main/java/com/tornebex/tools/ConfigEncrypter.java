/*
 * Command-line tool that turns a string into Base64-encoded RC4 ciphertext or back, using one
 * fixed key in both directions. main picks the direction from the first argument; encode runs RC4
 * and then Base64, and decode undoes these steps in reverse order.
 */
package com.tornebex.tools;

import java.io.IOException;
import java.util.Base64;

public class ConfigEncrypter
{
  
  public static void main(String[] args) throws IOException
  {
    if(args==null || args.length!=2)
      System.out.println("syntax: ConfigEncrypter <decrypt|encrypt> <content>");
    else {
      if(args[0].equals("decrypt"))
        System.out.println(decode(args[1]));
      else if(args[0].equals("encrypt"))
        System.out.println(encode(args[1]));
      else
        System.out.println("syntax: ConfigEncrypter <decrypt|encrypt> <content>");
    }
    

  }
  
  static public String decode(String in) throws IOException {
    byte[] key = "CONFIG_KEY_PLACEHOLDER".getBytes();
    // The MIME decoder skips line breaks, so wrapped input still decodes.
    byte[] content = Base64.getMimeDecoder().decode(in);
    RC4 _rc4;
    // A fresh RC4 is keyed on every call, so the keystream starts from the same state that encode
    // used.
    _rc4=new RC4();
    _rc4.setKey(key);
    _rc4.decrypt(content);
    
    return new String(content);
  }
  
  static public String encode(String in) {
    byte[] key = "CONFIG_KEY_PLACEHOLDER".getBytes();
    byte[] content = in.getBytes();
    RC4 _rc4;
    _rc4=new RC4();
    _rc4.setKey(key);
    _rc4.encrypt(content);
    
    String base64Encoded = Base64.getEncoder().encodeToString(content);

    // Remove line breaks
    base64Encoded = base64Encoded.replaceAll("\n","");
    base64Encoded = base64Encoded.replaceAll("\r","");
    
    return base64Encoded;
  }

}
