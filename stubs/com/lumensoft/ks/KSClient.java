/*
 * Stand-in for the certificate SDK's session-key client (com.lumensoft.ks, a sign-in SDK that can't be
 * had). keyInit gives the client's X25519 public key; keyFinal takes the server's and derives the session
 * key (the first 16 bytes of the SHA-256 of the shared secret); encrypt / decrypt are AES-128-CBC under
 * it, with the random IV ahead of the cipher text.
 */
package com.lumensoft.ks;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KSClient {
    private KeyPair pair;
    private SecretKeySpec session;

    public byte[] keyInit() throws KSException {
        try {
            pair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
            session = null;
            return pair.getPublic().getEncoded();
        } catch (GeneralSecurityException e) {
            throw new KSException(e.getMessage());
        }
    }

    /**
     * 1 when the session key is made; -100 when the server's answer is no key, so the exchange starts again.
     */
    public int keyFinal(byte[] serverKey) throws KSException {
        if (pair == null) throw new KSException("keyInit first");
        try {
            session = deriveKey(pair, serverKey);
            return 1;
        } catch (GeneralSecurityException e) {
            return -100;
        }
    }

    public static SecretKeySpec deriveKey(KeyPair own, byte[] peerKey) throws GeneralSecurityException {
        // The provider that made the key pair agrees on it: several providers may serve X25519.
        Provider provider = KeyPairGenerator.getInstance("X25519").getProvider();
        KeyAgreement agreement = KeyAgreement.getInstance("X25519", provider);
        agreement.init(own.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("X25519", provider).generatePublic(new X509EncodedKeySpec(peerKey)), true);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret());
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    public byte[] encrypt(byte[] plain) throws KSException {
        return crypt(session, plain, true);
    }

    public byte[] decrypt(byte[] sealed) throws KSException {
        return crypt(session, sealed, false);
    }

    public static byte[] crypt(SecretKeySpec key, byte[] data, boolean encrypt) throws KSException {
        if (key == null) throw new KSException("no session key");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            if (encrypt) {
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(data);
                byte[] out = Arrays.copyOf(iv, 16 + body.length);
                System.arraycopy(body, 0, out, 16, body.length);
                return out;
            }
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (GeneralSecurityException e) {
            throw new KSException(e.getMessage());
        }
    }
}
