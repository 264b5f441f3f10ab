/*
 * Encrypts and decrypts strings with DES, using a key built from the bytes of a key string, and
 * stores ciphertext as uppercase hexadecimal. The constructor builds the SecretKey once. encrypt
 * and decrypt each create a fresh Cipher and return null after logging any crypto failure, so
 * feeding encrypt's output to decrypt with the same key gives back the text.
 */
package com.pelvovex.client.manager.system;

import com.sun.crypto.provider.SunJCE;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.log4j.Logger;

public class Encryptor {
    /**
     * With no mode or padding named, the provider's default is used; for SunJCE that is ECB with
     * PKCS5 padding.
     */
    private String Algorithm = "DES";  //加密算法
    private SecretKey key;

    public Encryptor(String keyString) {
        // Security.addProvider returns -1 and changes nothing when the provider is already
        // installed, so repeated construction is harmless.
        Security.addProvider(new SunJCE());
        try {
            String s = keyString;
            SecretKeyFactory keyfac = SecretKeyFactory.getInstance(this.Algorithm);
            // DESKeySpec uses the first 8 bytes in the platform charset. A shorter key throws
            // InvalidKeyException, which is logged and leaves key null.
            DESKeySpec keyspec = new DESKeySpec(s.getBytes());
            this.key = keyfac.generateSecret(keyspec);
        } catch (InvalidKeyException e) {
            Logger.getRootLogger().error("用户加解密时发生InvalidKeyException异常！", e);
        } catch (InvalidKeySpecException e) {
            Logger.getRootLogger().error("用户加解密时发生InvalidKeySpecException异常！", e);
        } catch (NoSuchAlgorithmException e) {
            Logger.getRootLogger().error("用户加解密时发生NoSuchAlgorithmException异常！", e);
        }
    }

    public String encrypt(String plaintext) {
        try {
            Cipher c = Cipher.getInstance(this.Algorithm);
            // 1 is Cipher.ENCRYPT_MODE. Padding rounds the output up to a multiple of 8 bytes: 5
            // bytes of text give 8 bytes, or 16 hex characters. A null plaintext throws
            // NullPointerException, which is not caught.
            c.init(1, this.key);
            byte[] cipherByte = c.doFinal(plaintext.getBytes());
            return byte2hex(cipherByte);
        } catch (NoSuchAlgorithmException e) {
            Logger.getRootLogger().error("用户加密时发生NoSuchAlgorithmException异常！", e);
        } catch (NoSuchPaddingException e) {
            Logger.getRootLogger().error("用户加密时发生NoSuchPaddingException异常！", e);
        } catch (InvalidKeyException e) {
            Logger.getRootLogger().error("用户加密时发生InvalidKeyException异常！", e);
        } catch (IllegalBlockSizeException e) {
            Logger.getRootLogger().error("用户加密时发生IllegalBlockSizeException异常！", e);
        } catch (BadPaddingException e) {
            Logger.getRootLogger().error("用户加密时发生BadPaddingException异常！", e);
        }
        return null;
    }
    public String decrypt(String cryptograph) {
        try {
            Cipher c = Cipher.getInstance(this.Algorithm);
            // 2 is Cipher.DECRYPT_MODE. Input that is not a whole number of 8-byte blocks, or was
            // made with another key, is logged and yields null.
            c.init(2, this.key);
            byte[] clearByte = c.doFinal(hex2byte(cryptograph));

            return new String(clearByte);
        } catch (NoSuchAlgorithmException e) {
            Logger.getRootLogger().error("用户解密时发生NoSuchAlgorithmException异常！", e);
        } catch (NoSuchPaddingException e) {
            Logger.getRootLogger().error("用户解密时发生NoSuchPaddingException异常！", e);
        } catch (InvalidKeyException e) {
            Logger.getRootLogger().error("用户解密时发生InvalidKeyException异常！", e);
        } catch (IllegalBlockSizeException e) {
            Logger.getRootLogger().error("用户解密时发生IllegalBlockSizeException异常！", e);
        } catch (BadPaddingException e) {
            Logger.getRootLogger().error("用户解密时发生BadPaddingException异常！", e);
        }
        return null;
    }
    /**
     * Masking with 0xFF gives 0 to 255 and each byte becomes two digits: {10, -1} gives "a" padded
     * to "0a", then "ff", returned as "0AFF".
     */
    private String byte2hex(byte[] b) {
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            if (stmp.length() == 1) {
                hs = hs + "0" + stmp;
            } else {
                hs = hs + stmp;
            }
        }

        return hs.toUpperCase();
    }
    /**
     * Reads the hex two characters at a time; an odd trailing character is dropped. "0AFF" gives
     * 10 and 255, narrowed to -1. Non-hex characters throw NumberFormatException, which decrypt
     * does not catch.
     */
    private byte[] hex2byte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            String s = hex.substring(2 * i, 2 * i + 2);
            bytes[i] = Integer.valueOf(s, 16).byteValue();
        }
        return bytes;
    }
}
