package com.telnono.noxpayplus.iaplib.network;

import com.google.gson.Gson;
import com.telnono.noxpayplus.iaplib.PaySdk;
import com.telnono.noxpayplus.iaplib.system.SystemContext;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkBase {

    /** The one map key left by paramEncrypt. */
    private static final String DATA = "data";

    private static final OkHttpClient client = new OkHttpClient();

    /** A Retrofit service at the base URL from PaySdk's PayOptions. */
    public static <T> T createService(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(PaySdk.getInstance().getPayOptions().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Replaces the map's entries with one: their JSON text, AES-encrypted under the app key (16, 24 or 32
     * characters) and Base64-encoded.
     */
    public static void paramEncrypt(Map<String, Object> params) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(SystemContext.getAppKey().getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
        params.clear();
        params.put(DATA, Base64.getEncoder().encodeToString(encrypted));
    }
}
