/*
 * Declares the console lookups for customers, their module configurations and users, on top of the
 * two user queries it inherits from UsuarioClient. Because it extends that interface, one
 * implementation of ConsoleClient can be injected wherever a UsuarioClient is asked for.
 */
package br.com.ralronex.console.client;

import br.com.ralronex.console.dto.ClienteDTO;
import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.console.dto.ModuloConfigDTO;
import br.com.ralronex.console.dto.RolesUsuarioDTO;
import br.com.ralronex.console.dto.UsuarioDTO;
import br.com.ralronex.console.dto.UsuarioEntidadeDTO;
import br.com.ralronex.console.utils.Page;
import br.com.ralronex.console.utils.Slice;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Client of the console service: customers (clientes), their module configurations and users.
 */
public interface ConsoleClient extends UsuarioClient {

    ClienteDTO findClienteById(UUID clienteId);

    ClienteDTO findClienteByTenant(String tenant);

    List<ModuloConfigDTO> findModulosByCliente(UUID clienteId);

    /**
     * An absent configuration comes back as an empty Optional here, while the per-user variant
     * below returns the DTO directly.
     */
    Optional<ModuloConfigDTO> findModuloConfigByTenantAndModulo(String tenant, Modulo modulo);

    ModuloConfigDTO findModuloConfigByTenantModuloAndUser(String tenant, Modulo modulo, String idUsuario);

    List<ModuloConfigDTO> findAllModuloConfigByModuloAndClienteAtivo(Modulo modulo);

    /**
     * Redeclared with the same signature as in UsuarioClient, so callers of either interface reach
     * this one method.
     */
    @Override
    RolesUsuarioDTO findAllRolesByUsuarioAndEntidadeAndModulo(UUID idUsuario, UUID idEntidade, Modulo modulo);

    UsuarioDTO findUsuarioById(UUID idUsuario);

    Page<UsuarioDTO> findAllUsuarios(String search, Long page, Long size, Boolean showDisable);

    /**
     * Returns a Slice, not the Page of findAllUsuarios; page and size are boxed Longs in both
     * calls.
     */
    Slice<UsuarioDTO> findByGroupAndEntidadeAndRole(String search, UUID entidadeId, String role, Modulo modulo,
            Long page, Long size);

    @Override
    List<UsuarioEntidadeDTO> findAllEntidadesByUsuario(String idUsuario);
}
