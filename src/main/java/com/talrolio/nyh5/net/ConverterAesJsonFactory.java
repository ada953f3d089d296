/*
 * Retrofit converter factory that turns a response body into the requested type by Base64-decoding
 * it, AES-decrypting it with a fixed key, and parsing the UTF-8 JSON with Gson. Cipher failures
 * are rethrown as IOException, so Retrofit reports them as ordinary call failures.
 */
package com.talrolio.nyh5.net;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class ConverterAesJsonFactory extends Converter.Factory {
    private static final String AES_KEY = "nyh5-start-cfg-k";

    public static ConverterAesJsonFactory create() {
        return new ConverterAesJsonFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"));
                    byte[] json = cipher.doFinal(Base64.decode(value.string(), Base64.DEFAULT));
                    return new Gson().fromJson(new String(json, "UTF-8"), type);
                } catch (GeneralSecurityException e) {
                    throw new IOException(e);
                }
            }
        };
    }
}
