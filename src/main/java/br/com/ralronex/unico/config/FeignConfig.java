/*
 * Shared constants give a client name and its base URL.
 */
package br.com.ralronex.unico.config;

public final class FeignConfig {

    public static final String CLIENT_NAME = "unico-api";
    /**
     * Appends CLIENT_NAME after a host placeholder that carries a default.
     */
    public static final String URL = "${eureka-host:http://localhost:8761}/" + CLIENT_NAME;

}
