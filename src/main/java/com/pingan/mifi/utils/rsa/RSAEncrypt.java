package com.pingan.mifi.utils.rsa;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * RSA 密钥文本读取
 */
public class RSAEncrypt {

    /**
     * Reads a PEM key text: the base64 body in one string, without the "-----" header and footer
     * lines. The stream is closed.
     */
    public static String loadPrivateKeyByStream(InputStream in) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                if (!line.startsWith("-")) {
                    sb.append(line.trim());
                }
            }
            return sb.toString();
        } finally {
            br.close();
        }
    }
}
