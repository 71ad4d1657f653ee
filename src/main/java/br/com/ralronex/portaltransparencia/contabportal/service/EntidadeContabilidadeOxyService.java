/*
 * Resolves which entities a request may see. When a user id is known, the user's console entities
 * are narrowed to those where the user has the administrador role in the portal module. Those
 * entities are then loaded from the local repository. Without a user id, every repository entity
 * that is enabled for the portal is returned. getEntidadePrincipal and findByNome build on that
 * permitted list, while findAll and getEntidades use the repository list filtered by enablement.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.console.client.UsuarioClient;
import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.console.dto.UsuarioEntidadeDTO;
import br.com.ralronex.portaltransparencia.admportal.utils.SecurityService;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.repository.EntidadeRepository;
import br.com.ralronex.portaltransparencia.utils.EntidadeServiceUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static java.util.Objects.nonNull;

@Slf4j
@RequiredArgsConstructor
public class EntidadeContabilidadeOxyService implements EntidadeContabilidadeService {

    private final EntidadeServiceUtils entidadeUtils;
    private final EntidadeRepository entidadeRepository;
    private final UsuarioClient usuarioClient;
    private final SecurityService securityService;

    @Override
    public Optional<Entidade> getEntidadePrincipal() {
        // FALSE keeps entities that are not enabled for the portal, so the principal can be one
        // that is hidden elsewhere.
        var entidades = getEntidadesPermitidosAcesso(FALSE);
        // The first entity flagged as principal wins. If none is flagged, the one with the
        // smallest id is used, and an empty list gives Optional.empty.
        return entidades.stream()
                .peek(entidade -> log.debug("Entidade {}", entidade))
                .filter(Entidade::getPrincipal)
                .findFirst()
                .or(() -> entidades.stream()
                        .min(Comparator.comparing(Entidade::getId)));
    }

    @Override
    public String resolveWhereSQL(Long entidade) {
        return entidadeUtils.resolveWhereSQL(entidade);
    }

    @Override
    public Entidade getEntidadeSelecionada(Long idEntidade) {
        return findOne(idEntidade);
    }

    @Override
    public Boolean verificaRegistro(Entidade entidade) {
        return true;
    }

    @Override
    public List<Entidade> getEntidades() {
        return findAll();
    }

    @Override
    public List<Entidade> getEntidadesPermitidosAcesso(Boolean somenteHabilitados) {
        // Loaded before the branch because both paths filter with it.
        var idsNaoHabilitados = entidadeUtils.idsEntidadesNaoHabilitadasPortal();
        // The per-user path runs only when the client is present and the security context has a
        // user id. Otherwise it falls through to all enabled entities.
        if (nonNull(usuarioClient) && nonNull(securityService.getUserId())) {
            var userId = securityService.getUserId();
            var entidadesUsuario = usuarioClient.findAllEntidadesByUsuario(userId.toString());

            // Only entities where the user holds the "administrador" role in the portal module
            Set<UUID> entidadesComPermissao = entidadesUsuario.stream()
                    .filter(entidadeUsuario -> {
                        UUID entidadeId = entidadeUsuario.getEntidadeId();
                        try {
                            // This is one remote role lookup for each entity the user belongs to.
                            var rolesDto = usuarioClient
                                .findAllRolesByUsuarioAndEntidadeAndModulo(
                                    userId,
                                    entidadeId,
                                    Modulo.OXY_PORTAL_TRANSPARENCIA);
                            return rolesDto.getClientRoles().stream()
                                    .anyMatch(role -> role.getName().equalsIgnoreCase("administrador"));
                        } catch (IllegalArgumentException e) {
                            log.warn("Módulo OXY Portal Transparência sem permissão para entidade {}", entidadeId);
                            return false;
                        }
                    })
                    .map(UsuarioEntidadeDTO::getEntidadeId)
                    .collect(Collectors.toSet());

            // A logged-in user with no qualifying entity gets an empty list, not the full set from
            // the anonymous path.
            if (entidadesComPermissao.isEmpty()) {
                log.debug("Usuário {} não possui entidades associadas", userId);
                return Collections.emptyList();
            }

            // Console UUIDs are translated into local entities through the repository.
            var entidadesPermitidos = entidadeRepository.findAllByEntidadeConsole(entidadesComPermissao);

            // When somenteHabilitados is true, entities listed as not enabled are removed. When it
            // is false, every permitted entity is returned.
            return somenteHabilitados
                    ? entidadesPermitidos.stream()
                    .filter(entidade -> !idsNaoHabilitados.contains(entidade.getId()))
                    .collect(Collectors.toList())
                    : entidadesPermitidos;
        }
        // The anonymous path always filters out entities that are not enabled, whatever
        // somenteHabilitados says.
        var entidades =  entidadeRepository.findAll();
        return entidades.stream()
                .filter(entidade -> !idsNaoHabilitados.contains(entidade.getId()))
                .collect(Collectors.toList());
    }

    @Override
    public List<Entidade> findByNome(String nome) {
        return getEntidadesPermitidosAcesso(TRUE);
    }

    @Override
    public Entidade findOne(Long id) {
        return entidadeRepository.findOne(id);
    }

    @Override
    public Integer getTamanhoReceita(Long entidade, Long exercicio) {
        return null;
    }

    @Override
    public String getUf(Long entidade) {
        return null;
    }

    @Override
    public String getNomeFundo(Long entidade, Long exercicio, String orgao, String unidade) {
        return "";
    }

    @Override
    public String getCNPJFundo(Long entidade, Long exercicio, String orgao, String unidade) {
        return "";
    }

    @Override
    public String isHabilitadoAssinaturaPersonalizadaFundo(Long entidade, Long exercicio, String orgao, String unidade) {
        return "";
    }

    @Override
    public boolean isHabilitadoPortal(Long entidade) {
        return entidadeUtils.isHabilitadoPortal(entidade);
    }

    @Override
    public List<Entidade> findAll() {
        // Same filtering as the anonymous path in getEntidadesPermitidosAcesso, but it never looks
        // at the current user.
        var idsNaoHabilitados = entidadeUtils.idsEntidadesNaoHabilitadasPortal();
        var entidades = entidadeRepository.findAll();
        return entidades.stream()
                .filter(entidade -> !idsNaoHabilitados.contains(entidade.getId()))
                .collect(Collectors.toList());
    }

    @Override
    public Optional<Entidade> getEntidadePrincipalToLog() {
        return Optional.empty();
    }
}
