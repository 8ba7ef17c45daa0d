package com.pingan.mifi.utils;

import android.content.Context;
import android.util.Base64;

import com.pingan.mifi.R;
import com.pingan.mifi.utils.rsa.RSAEncrypt;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密: 用 raw/app00002 的公钥加密, 结果 Base64
 */
public class RSAUtils {

    /**
     * The server decrypts with the same transformation. Android's plain "RSA" means no padding, so
     * the padding is named.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts the UTF-8 text with the app's public key (X.509 PEM in raw/app00002) and returns
     * the Base64 of the cipher text, on one line. Returns null if the key cannot be read.
     */
    public static String encryptedCode(Context context, String text) {
        try {
            String key = RSAEncrypt.loadPrivateKeyByStream(context.getResources().openRawResource(R.raw.app00002));
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
