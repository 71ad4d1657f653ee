/*
 * Holds one per-source line of a revenue revision, kept in the parent DTO's fontes list. Only id
 * takes part in equals and hashCode, so all lines with a null id are equal to one another.
 */
package br.com.ralronex.contabilidade.client.dto;

import java.math.BigDecimal;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;

@Data
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@FieldDefaults(level = AccessLevel.PRIVATE)
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class RevisaoLoaReceitaFonteDTO{

    @EqualsAndHashCode.Include
    private Long id;
    private Long tipoRevisao;
    private Long idReceitaFonte;
    private BigDecimal valor;

}
