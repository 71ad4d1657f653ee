/*
 * Liquibase include-all filter that admits every changelog file when the on-premise profile is
 * inactive and rejects all of them when it is active.
 */
package br.com.ralronex.portaltransparencia.config.liquibase;

import br.com.ralronex.portaltransparencia.utils.activeprofiles.ActiveProfilesHolder;

import liquibase.changelog.IncludeAllFilter;

public class FilterSemChangelogAuditoriaOnPremise implements IncludeAllFilter {

  @Override
  public boolean include(String changeLogFile) {
    return !ActiveProfilesHolder.isOnPremise();
  }

}
