/*
 * Static helper that reports whether a named Spring profile is among the environment's active
 * profiles, ignoring case.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import java.util.stream.Stream;

import org.springframework.core.env.Environment;

public final class ActiveProfile {

  private ActiveProfile() {
    
  }
  
  public static Boolean isProfileActive(Environment environment, String profile) {
    // Returns false when no profiles are active; a null profile fails when the method reference is
    // bound.
    return Stream.of(environment.getActiveProfiles())
        .anyMatch(profile::equalsIgnoreCase);
  }
}
