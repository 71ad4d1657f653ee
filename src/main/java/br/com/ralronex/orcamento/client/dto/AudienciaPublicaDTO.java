package br.com.ralronex.orcamento.client.dto;

import br.com.ralronex.dto.EnumCodigoDescricaoDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A public hearing (audiencia publica) on the budget: nature and kind (code and description), date, place, the law it
 * concerns and its files.
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AudienciaPublicaDTO {

    private Long id;
    private Long entidade;
    private Long exercicio;
    private EnumCodigoDescricaoDTO<Long> natureza;
    private EnumCodigoDescricaoDTO<Long> tipo;
    private LocalDate data;
    private LocalDate dataEnvio;
    private String local;
    private String formaChamamento;
    private LeiAtoDTO lei;
    private Boolean indicativoOcorrencia;
    private String veiculoPublicacao;
    @Builder.Default
    private List<AudienciaPublicaAnexoDTO> anexos = new ArrayList<>();
}
