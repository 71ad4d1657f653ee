package br.com.ralronex.orcamento.client.dto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The STN marker (marcador) of a source of an allocation.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DotacaoFonteMarcadorSTNDTO {

    private Long idDotacao;
    private String fonteRecurso;
    private String marcadorSTN;
    private BigDecimal valor;
}
