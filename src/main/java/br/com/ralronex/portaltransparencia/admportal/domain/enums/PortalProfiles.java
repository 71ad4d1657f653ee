/*
 * String constants for profile names; NOT_KEYCLOAK puts "!" before the keycloak name to negate it
 * in profile expressions.
 */
package br.com.ralronex.portaltransparencia.admportal.domain.enums;

public final class PortalProfiles {
  public static final String KEYCLOAK = "keycloak";
  public static final String ONPREMISE = "onpremise";
  public static final String NOT_KEYCLOAK = "!keycloak";

  private PortalProfiles() {}
}
