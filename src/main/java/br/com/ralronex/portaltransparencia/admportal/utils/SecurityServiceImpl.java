/*
 * Spring bean that forwards both lookups to the static SecurityUtils helpers, so callers can
 * inject or replace them.
 */
package br.com.ralronex.portaltransparencia.admportal.utils;

import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
public class SecurityServiceImpl implements SecurityService{


    @Override
    public UUID getUserId() {

        return SecurityUtils.getUserId();
    }

    @Override
    public String getEmail() {

        return SecurityUtils.getEmail();
    }
}
