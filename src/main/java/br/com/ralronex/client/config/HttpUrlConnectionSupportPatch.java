package br.com.ralronex.client.config;

import java.net.HttpURLConnection;

/**
 * Lets HttpURLConnection, the default Feign client, send PATCH requests. The change is the one of
 * br.com.ralronex.unico.client.HttpUrlConnectionSupportPatch, made once for the whole JVM.
 */
public class HttpUrlConnectionSupportPatch {

    /**
     * Adds PATCH to the methods the given connection class accepts; only HttpURLConnection, whose
     * static method list every subclass checks, can be patched.
     */
    public void apply(final Class<?> connectionClass) throws Exception {
        if (!HttpURLConnection.class.equals(connectionClass)) {
            throw new IllegalArgumentException("PATCH support applies to HttpURLConnection only, not " + connectionClass);
        }
        new br.com.ralronex.unico.client.HttpUrlConnectionSupportPatch().apply();
    }
}
