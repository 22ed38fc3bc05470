package util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The config's two encodings. Encoded fields (ServerIP, ServerUser, Payload, ...) are Base64 of
 * the UTF-8 text. The config response is Base64 of the UTF-8 JSON XORed byte by byte with the
 * UTF-8 key, repeated over the length of the text.
 */
public final class Codec {

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String decrypt(String key, String text) {
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= keyBytes[i % keyBytes.length];
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
