/*
 * Reads, saves and deletes useful links of an entity, optionally narrowed by link type, with every
 * listing ordered by description. findLinksUteisAtivos returns active links only when a portal
 * parameter for the entity and year allows it, while findLinksUteis lists every link of the entity
 * without that check.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.contabportal.domain.LinkUtil;
import br.com.ralronex.portaltransparencia.contabportal.repository.LinkUtilRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.LinkUtilParams;
import br.com.ralronex.portaltransparencia.contabportal.service.LinkUtilService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LinkUtilServiceImpl implements LinkUtilService {

    private final LinkUtilRepository repository;
    private final PortalParametroService portalParametroService;

    @Autowired
    public LinkUtilServiceImpl(LinkUtilRepository repository,
                               PortalParametroService portalParametroService) {
        this.repository = repository;
        this.portalParametroService = portalParametroService;
    }

    @Override
    public List<LinkUtil> findLinksUteis(LinkUtilParams params) {
        // A null type lists the entity's links of every type.
        if (Objects.isNull(params.getTipo())) {
            return repository.findByEntidadeOrderByDescricao(params.getEntidade());
        }
        return repository.findByEntidadeAndIdTipoOrderByDescricao(params.getEntidade(), params.getTipo());
    }

    @Override
    public List<LinkUtil> findLinksUteisAtivos(LinkUtilParams params) {
        // When the parameter does not allow links, no query runs and a new empty list is returned.
        if (validarParametro(params)) {
            if (Objects.isNull(params.getTipo())) {
                return repository.findByEntidadeAndAtivoOrderByDescricao(params.getEntidade(), Boolean.TRUE);
            }
            return repository.findByEntidadeAndAtivoAndIdTipoOrderByDescricao(params.getEntidade(), Boolean.TRUE, params.getTipo());
        }
        return new ArrayList<>();
    }

    @Override
    public LinkUtil findLink(Long id) {
        return repository.findOne(id);
    }

    @Override
    public LinkUtil saveLink(LinkUtil link) {
        // A link saved without a type gets type 1; the object passed in is changed before it is
        // saved.
        if (Objects.isNull(link.getIdTipo())) {
            link.setIdTipo(1L);
        }
        return repository.save(link);
    }

    @Override
    public void deleteLink(LinkUtil link) {
        repository.delete(link);
    }

    private Boolean validarParametro(LinkUtilParams params) {
        String mostraLinksUteis = portalParametroService.getPortalParametroValor(params.getEntidade(), params.getExercicio(),
                Parametros.PARAM_LINKS_UTEIS);
        // Only the exact value "S" turns the listing on; null, lowercase "s" or any other value
        // turns it off.
        return "S".equals(mostraLinksUteis);
    }
}
