/*
 * Stand-in for the certificate SDK's signing calls (com.lumensoft.ks, a sign-in SDK that can't be had).
 * A certificate's signPri.key holds the hex SHA-256 of its password; a signature is the HMAC-SHA256 of
 * the data under that digest (the full one followed by the data itself). A wrong password signs nothing
 * and gives 0.
 */
package com.lumensoft.ks;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class KSKoscom {
    static final String KEY_FILE = "signPri.key";

    private KSKoscom() {
    }

    public static String digest(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] sign(String keyHex, byte[] data) throws KSException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(keyHex.getBytes(StandardCharsets.US_ASCII), "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new KSException(e.getMessage());
        }
    }

    private static String key(String path, String password) throws KSException {
        try {
            String stored = new String(Files.readAllBytes(new File(path, KEY_FILE).toPath()), StandardCharsets.US_ASCII).trim();
            return stored.equals(digest(password)) ? stored : null;
        } catch (IOException e) {
            throw new KSException("no certificate at " + path);
        }
    }

    /**
     * Writes the signature of data into out; returns its length, or 0 for a wrong password.
     */
    public static int koscomBriefSign(byte[] out, byte[] data, String path, String password) throws KSException, UnsupportedEncodingException {
        String key = key(path, password);
        if (key == null) return 0;
        byte[] signature = sign(key, data);
        System.arraycopy(signature, 0, out, 0, signature.length);
        return signature.length;
    }

    /**
     * Like koscomBriefSign, with the signed data after the signature.
     */
    public static int koscomSign(byte[] out, byte[] data, String path, String password) throws KSException, UnsupportedEncodingException {
        int length = koscomBriefSign(out, data, path, password);
        if (length == 0) return 0;
        System.arraycopy(data, 0, out, length, data.length);
        return length + data.length;
    }
}
