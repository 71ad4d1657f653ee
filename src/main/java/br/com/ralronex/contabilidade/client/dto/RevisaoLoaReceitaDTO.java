/*
 * Carries one revenue revision, with its per-source breakdown in fontes, as an outbox event
 * payload. Lombok equality uses only id, so two instances with the same id are equal whatever
 * their amounts or sources, and two instances whose ids are both null are also equal. The
 * aggregate type is a fixed topic-style name.
 */
package br.com.ralronex.contabilidade.client.dto;

import br.com.ralronex.outbox.domain.EntityEvent;
import br.com.ralronex.outbox.domain.Payload;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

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
public class RevisaoLoaReceitaDTO implements EntityEvent<Long>, Payload  {

    @EqualsAndHashCode.Include
    private Long id;
    private LocalDate data;
    private Long idReceita;
    private Long idEntidade;
    private Long exercicio;
    private BigDecimal valor;

    /**
     * Builder.Default makes the builder start fontes as an empty list instead of null when the
     * caller does not set it.
     */
    @Builder.Default
    private List<RevisaoLoaReceitaFonteDTO> fontes = new ArrayList<>();


    /**
     * Without JsonIgnore this getter, which has no backing field, would be written into the
     * serialized payload as an extra property.
     */
    @JsonIgnore
    public String getAggregateType() {
        return "ORC_REVISAO_LOA_RECEITA_TOPIC";
    }
}
