/*
 * Stand-in for Liferay's com.liferay.util.Encryptor: the one-way password
 * digest the server stores, Base64 of the SHA-1 of the UTF-8 text.
 */
package com.liferay.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class Encryptor {
  public static String digest(String text) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-1");
      return Base64.getEncoder().encodeToString(md.digest(text.getBytes(StandardCharsets.UTF_8)));
    }
    catch (NoSuchAlgorithmException ex) {
      throw new IllegalStateException(ex.getMessage());
    }
  }
}
