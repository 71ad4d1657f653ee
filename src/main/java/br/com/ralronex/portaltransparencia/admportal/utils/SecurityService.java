/*
 * Exposes the current caller's user id and email as an injectable contract.
 */
package br.com.ralronex.portaltransparencia.admportal.utils;

import java.util.UUID;

public interface SecurityService {

    UUID getUserId();

    String getEmail();
}
