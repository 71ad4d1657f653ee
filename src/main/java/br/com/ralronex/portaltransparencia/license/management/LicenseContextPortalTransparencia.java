/*
 * Builds the license-check context for each request from the entity id carried in the request
 * header. A positive id loads that entity and yields its name, module code "34", today's date and
 * a set of URL paths exempt from the check. Any other id yields a context that exempts every URL.
 * The class is a read-only transactional Spring component, so the entity lookup runs inside a
 * read-only transaction.
 */
package br.com.ralronex.portaltransparencia.license.management;

import br.com.ralronex.core.web.request.ContextHolder;
import br.com.ralronex.license_management.context.LicenseContext;
import br.com.ralronex.license_management.context.LicenseContextValues;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;

import java.time.LocalDate;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@Transactional(readOnly = true)
public class LicenseContextPortalTransparencia implements LicenseContext {

    private final EntidadeContabilidadeService entidadeService;

    public LicenseContextPortalTransparencia(EntidadeContabilidadeService entidadeService) {
        this.entidadeService = entidadeService;
    }

    @Override
    public LicenseContextValues getLicenseContextValues() {

        Long headerValueEntidade = ContextHolder.getHeaderValueEntidade().longValue();

        // A header id of 0 or below skips the entity lookup and falls through to the exclude-all
        // context.
        if (headerValueEntidade > 0) {
            Entidade entidade = entidadeService.findOne(headerValueEntidade);

            LicenseContextValues licenseContextValues = new LicenseContextValues();
            licenseContextValues.setNomeEntidade(entidade.getNome());
            licenseContextValues.setCodigoModulo("34");
            licenseContextValues.setData(LocalDate.now());
            // Requests to these paths skip license validation even when an entity is selected;
            // they are added to a new context object on each call.
            licenseContextValues.getUrlExclusions().add("/info");
            licenseContextValues.getUrlExclusions().add("/entidades");
            licenseContextValues.getUrlExclusions().add("/exercicios");
            licenseContextValues.getUrlExclusions().add("/parametros");
            licenseContextValues.getUrlExclusions().add("/notas-explicativa");
            licenseContextValues.getUrlExclusions().add("/configuracoes-gerais");
            licenseContextValues.getUrlExclusions().add("/contato-responsaveis");
            licenseContextValues.getUrlExclusions().add("/atendimento");
            licenseContextValues.getUrlExclusions().add("/totalacesso");
            licenseContextValues.getUrlExclusions().add("/ultimas-atualizacoes");

            return licenseContextValues;
        }

        // With no selected entity there is no name to check a license against, so every URL is
        // excluded.
        return LicenseContextValues.builder()
                .isExcludeAll(true)
                .build();
    }

}
