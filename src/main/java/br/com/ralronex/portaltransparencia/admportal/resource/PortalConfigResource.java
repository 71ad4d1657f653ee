/*
 * Admin configuration endpoints: they report which deployment profiles are active, decide whether
 * the current user may administer the portal, and list the user's client roles. Profile flags come
 * from the Spring Environment through ActiveProfile. The admin check accepts either an e-mail
 * listed in a portal parameter or the console-user conditions. UsuarioClient is optional, so the
 * console-based logic runs only when that bean exists. Lombok's @AllArgsConstructor builds the
 * constructor that injects the four final fields.
 */
package br.com.ralronex.portaltransparencia.admportal.resource;

import br.com.ralronex.console.client.UsuarioClient;
import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.console.dto.RoleDTO;
import br.com.ralronex.console.dto.RolesUsuarioDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.PortalConfigDTO;
import br.com.ralronex.portaltransparencia.admportal.service.ActiveProfile;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;
import br.com.ralronex.portaltransparencia.admportal.utils.SecurityUtils;
import br.com.ralronex.portaltransparencia.contabportal.domain.Entidade;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.core.env.Environment;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@AllArgsConstructor
@RequestMapping("/admin/config")
@RestController
public class PortalConfigResource {

    private final Environment environment;
    private final PortalParametroService parametroService;
    private final EntidadeContabilidadeService entidadeContabilidadeService;
    /**
     * Wrapped in Optional so the application can run without this bean. Without it, the console
     * admin path is always false and getRoles returns an empty list.
     */
    private final Optional<UsuarioClient> usuarioClient;

    @GetMapping
    public ResponseEntity<PortalConfigDTO> getPortalConfig() {

        PortalConfigDTO config = new PortalConfigDTO();

        // Keycloak integration counts as on when either profile is active. For example, "cloud"
        // alone gives true.
        Boolean isKeyCloak = ActiveProfile.isProfileActive(this.environment, "keycloak")
            || ActiveProfile.isProfileActive(this.environment, "cloud");
        config.setIsIntegradoKeyCloak(isKeyCloak);
        config.setIsOnpremise(ActiveProfile.isProfileActive(this.environment, "onpremise"));

        return ResponseEntity.ok(config);

    }

    @GetMapping("/possui-acesso")
    public ResponseEntity<Boolean> possuiAcessoAdministrador() {
        // The parameter is read with no entity or exercicio scope. A missing value becomes an
        // empty string, so split never runs on null.
        String portalParametroValor = parametroService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
                Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_ADMINS_SISTEMA);
        // The parameter holds the administrators' e-mails separated by ';'
        boolean isAdministradorOnPremise = Arrays
                .stream(Optional.ofNullable(portalParametroValor).orElse("").split(";"))
                .anyMatch(email -> email.equals(SecurityUtils.getEmail()));

        // This path checks only three things: a console client bean exists, the current user has
        // an id, and a principal entity is configured. It checks no roles.
        boolean isKeycloakPortalAdmin = usuarioClient.isPresent() && Objects.nonNull(SecurityUtils.getUserId())
                && entidadeContabilidadeService.getEntidadePrincipal().isPresent();

        return ResponseEntity.ok(isAdministradorOnPremise || isKeycloakPortalAdmin);
    }

    @GetMapping("/roles")
    public ResponseEntity<List<RoleDTO>> getRoles(@RequestParam(value = "entidadeId", required = false) Long entidadeId) {
        // Roles are added only inside the nested ifPresent calls. With no client bean or no
        // selected entity, the response is 200 with an empty list.
        List<RoleDTO> roles = new ArrayList<>();
        usuarioClient.ifPresent(uc -> {
            Entidade entidade = entidadeContabilidadeService.getEntidadeSelecionada(entidadeId);
            Optional.ofNullable(entidade).ifPresent(ent -> {
                // Roles are fetched by user id, the entity's console id and the portal module.
                // Only the client roles are kept.
                RolesUsuarioDTO rolesUsuarioDTO = uc.findAllRolesByUsuarioAndEntidadeAndModulo(SecurityUtils.getUserId(),
                        ent.getEntidadeConsole(), Modulo.OXY_PORTAL_TRANSPARENCIA);
                roles.addAll(rolesUsuarioDTO.getClientRoles());
            });
        });
        return ResponseEntity.ok(roles);
    }

}
