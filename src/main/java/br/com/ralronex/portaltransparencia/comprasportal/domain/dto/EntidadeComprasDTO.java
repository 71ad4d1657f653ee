/*
 * Holds a flat view of a purchasing entity and builds it from an EntidadeDTO, turning the
 * principal flag into a one-letter text code and the entity type into its description.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.portaltransparencia.exception.EntidadeComprasOxyException;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import java.util.Objects;

import lombok.Data;

@Data
public class EntidadeComprasDTO {

    private Long id;
    private String nome;
    private String cnpj;
    private Long logradouro;
    private Long cidade;
    private String uf;
    private String cep;
    private String entidadePrincipal;
    private String tipoEntidade;
    private String telefone;

    public static EntidadeComprasDTO fromEntidadeComprasOxy(EntidadeDTO entidadeDTO) {
        // A null input is rejected with EntidadeComprasOxyException instead of producing an empty
        // DTO.
        if (Objects.isNull(entidadeDTO)) {
            throw new EntidadeComprasOxyException("Não foi possível converter para entidade do compras.");
        }

        // Logradouro, cidade, cep and telefone are not filled here and stay null.
        EntidadeComprasDTO entidadeCompras = new EntidadeComprasDTO();
        entidadeCompras.setId(entidadeDTO.getId());
        entidadeCompras.setNome(entidadeDTO.getNome());
        entidadeCompras.setCnpj(entidadeDTO.getCnpj());
        // A null flag and a false flag both give "N"; only Boolean.TRUE gives "S".
        entidadeCompras.setEntidadePrincipal(Boolean.TRUE.equals(entidadeDTO.getEntidadePrincipal()) ? "S" : "N");
        entidadeCompras.setTipoEntidade(entidadeDTO.getTipo().getDescricao());
        entidadeCompras.setUf(entidadeDTO.getSiglaUF());

        return entidadeCompras;
    }
}
