/*
 * Reads the server host from a per-app asset file, and encrypts or decrypts page data with AES in
 * CBC mode using a fixed key and IV. decodeHost never throws and returns an empty string on any
 * failure. encrypt and decrypt share doFinal, which builds a fresh Cipher for each call and
 * reports any failure as IllegalArgumentException.
 */
package ads.crypto;

import android.content.res.AssetManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 服务器地址及页面数据的加解密
 */
public class Crypto {
    public static final int BUILD_CODE = 1;
    /** 服务器地址所在的资源文件, 以应用 id 命名 */
    public static final String HOST_ASSET_SUFFIX = ".host";
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final byte[] KEY = "m0b.AdSdk.k3y.16".getBytes(Charset.forName("UTF-8"));
    public static final byte[] IV = "m0b.AdSdk.iv.016".getBytes(Charset.forName("UTF-8"));
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static int getBuildCode() {
        return BUILD_CODE;
    }

    /**
     * 读取服务器地址, 资源文件的内容原样返回, 没有时为空字符串
     */
    public static String decodeHost(String appId, AssetManager assets) {
        try {
            // For example, appId "123" opens asset "123.host"; a missing file throws here, and the
            // method returns "".
            InputStream in = assets.open(appId + HOST_ASSET_SUFFIX);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                // trim drops surrounding whitespace, including a trailing newline in the file.
                return new String(out.toByteArray(), UTF8).trim();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 加密页面数据
     *
     * @param data Base64 编码的原始数据
     */
    public static byte[] encrypt(String data) {
        // Expects Base64 text without line breaks; invalid Base64 makes decode throw
        // IllegalArgumentException before any encryption happens.
        return doFinal(Cipher.ENCRYPT_MODE, Base64.decode(data, Base64.NO_WRAP));
    }

    /**
     * 解密页面数据, 返回原始文本
     */
    public static String decrypt(byte[] data) {
        // Ciphertext from encrypt comes back as readable text only if the original bytes were
        // UTF-8.
        return new String(doFinal(Cipher.DECRYPT_MODE, data), UTF8);
    }

    public static byte[] doFinal(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV must be 16 bytes, the AES block size, or init fails and the error is rethrown
            // as IllegalArgumentException.
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
