/*
 * Copies data between the CartaServicos entity and CartaServicosDTO through static methods only,
 * since the constructor is private. toDTO flattens the entity's composite CartaServicosPK into
 * separate DTO fields. toEntity and insertDTOtoEntity both delegate to atribuirDTOemEntity, which
 * builds the key and copies the other fields.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto.converter;

import br.com.ralronex.portaltransparencia.contabportal.domain.CartaServicos;
import br.com.ralronex.portaltransparencia.contabportal.domain.CartaServicosPK;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.CartaServicosDTO;

public final class CartaServicosConverter {

    private CartaServicosConverter() {
    }

    /**
     * The entity's id must be non-null, because key, id and entidade are all read through getId().
     */
    public static CartaServicosDTO toDTO(CartaServicos cartaServicos) {
        CartaServicosDTO cartaServicosDTO = new CartaServicosDTO();
        cartaServicosDTO.setKey(cartaServicos.getId().getKey());
        cartaServicosDTO.setId(cartaServicos.getId().getId());
        cartaServicosDTO.setEntidade(cartaServicos.getId().getEntidade());
        cartaServicosDTO.setTitulo(cartaServicos.getTitulo());
        cartaServicosDTO.setDescricao(cartaServicos.getDescricao());
        cartaServicosDTO.setLink(cartaServicos.getLink());
        cartaServicosDTO.setAtivo(cartaServicos.getAtivo());
        return cartaServicosDTO;
    }

    public static CartaServicos toEntity(CartaServicosDTO cartaServicosDTO) {
        CartaServicos cartaServicos = new CartaServicos();
        atribuirDTOemEntity(cartaServicosDTO, cartaServicos);
        return cartaServicos;
    }

    /**
     * Writes the DTO onto an existing entity and returns that same instance. Every mapped field is
     * overwritten, so a null in the DTO clears the matching entity value.
     */
    public static CartaServicos insertDTOtoEntity(CartaServicosDTO cartaServicosDTO, CartaServicos cartaServicos) {
        atribuirDTOemEntity(cartaServicosDTO, cartaServicos);
        return cartaServicos;
    }

    /**
     * A new key object replaces the entity's previous one rather than updating it. Only id and
     * entidade are set on it; the DTO's key value is not copied back.
     */
    private static void atribuirDTOemEntity(CartaServicosDTO cartaServicosDTO, CartaServicos cartaServicos) {
        CartaServicosPK id = new CartaServicosPK();
        id.setId(cartaServicosDTO.getId());
        id.setEntidade(cartaServicosDTO.getEntidade());
        cartaServicos.setId(id);

        cartaServicos.setTitulo(cartaServicosDTO.getTitulo());
        cartaServicos.setDescricao(cartaServicosDTO.getDescricao());
        cartaServicos.setLink(cartaServicosDTO.getLink());
        cartaServicos.setAtivo(cartaServicosDTO.getAtivo());
    }

}
