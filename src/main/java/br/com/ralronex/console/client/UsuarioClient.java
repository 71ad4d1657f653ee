package br.com.ralronex.console.client;

import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.console.dto.RolesUsuarioDTO;
import br.com.ralronex.console.dto.UsuarioEntidadeDTO;

import java.util.List;
import java.util.UUID;

/**
 * The console's user queries: the entities a user is linked to and the user's roles in an entity
 * and module. The ConsoleClient bean (see EnableConsoleClient) serves it.
 */
public interface UsuarioClient {

    List<UsuarioEntidadeDTO> findAllEntidadesByUsuario(String idUsuario);

    RolesUsuarioDTO findAllRolesByUsuarioAndEntidadeAndModulo(UUID idUsuario, UUID idEntidade, Modulo modulo);
}
