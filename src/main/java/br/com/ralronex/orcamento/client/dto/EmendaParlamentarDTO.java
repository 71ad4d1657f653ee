/*
 * Carries an amendment both ways. findOne and findBy read it from JSON, and insert sends it as the
 * request body. Lombok's no-argument constructor and setters let Jackson fill it.
 */
package br.com.ralronex.orcamento.client.dto;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Parliamentary amendment (emenda) as the budget service keeps it; arquivoId is its main file and arquivosIds every file.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EmendaParlamentarDTO {

    /**
     * Left null on a new amendment, so insert creates a record instead of changing one.
     */
    private Long id;
    private Long idEntidade;
    private Long numeroExercicio;
    private Long numero;
    private Long ano;
    private String autor;
    private String tipoEmenda;
    private String descricao;
    private String funcao;
    /**
     * BigDecimal keeps the amounts exact, with none of the rounding a double would bring.
     */
    private BigDecimal valorPrevisto;
    private BigDecimal valorRealizado;
    private Boolean vinculadoConvenio;
    private Long origemEmenda;
    private String formaRepasse;
    private Boolean transferenciaEspecial;
    private String despesa;
    private String cnpjFavorecido;
    private String nomeFavorecido;
    private Long numeroEmpenho;
    private Long anoEmpenho;
    private Long arquivoId;
    private List<Long> arquivosIds;
}
