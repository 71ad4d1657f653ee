/*
 * Holds a set of numbers, dates, related DTOs, monetary amounts and two child lists as a
 * Jackson-mapped Lombok data object that can serve as an outbox payload with a fixed aggregate
 * type.
 */
package br.com.ralronex.unico.client.dto;

import br.com.ralronex.outbox.domain.Payload;
import br.com.ralronex.unico.client.EntityEventPayload;
import br.com.ralronex.unico.client.domain.EntidadeDTO;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality and hash code use only id, so two instances with the same id are equal whatever their
 * other fields hold; unknown JSON properties are skipped rather than failing.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LeiAtoDTO implements EntityEventPayload<Long>, Payload {
    public static final String AGGREGATE_TYPE = "UNICO:LEIATO";

    @EqualsAndHashCode.Include
    private Long id;
    private Long numero;
    private Long ano;
    private EntidadeDTO entidade;
    private EntidadeDTO entidadeOrigem;
    private TipoLeiEscopoDTO tipoLeiEscopo;
    private TipoLeiNaturezaDTO tipoLeiNatureza;
    private TipoLeiDocumentoDTO tipoLeiDocumento;
    private LocalDate dataCadastro;
    private LocalDate dataAto;
    private LocalDate dataEnvioTCE;
    private BigDecimal valorSuplementar;
    private BigDecimal valorEspecial;
    private BigDecimal valorExtraordinario;
    private BigDecimal valorSuperavit;
    private BigDecimal valorSuperavitVinculado;
    private BigDecimal valorExcesso;
    private BigDecimal valorExcessoVinculado;
    private BigDecimal valorAnulacao;
    private BigDecimal valorOperacaoDeCredito;
    private BigDecimal valorSemDespCorrespondente;
    private String sumula;
    private ModuloDTO modulo;
    private Boolean mostraPortal;
    private LocalDate dataInicioVigencia;
    private Long idTce;
    private String numeroTce;
    private String descricaoVeiculoPublicacao;
    /**
     * Builder.Default gives builder-made instances empty lists instead of null when these lists
     * are not set.
     */
    @Builder.Default
    private List<LeiAtoPublicacaoDTO> publicacoes = new ArrayList<>();
    @Builder.Default
    private List<LeiAtoArquivoDTO> arquivos = new ArrayList<>();

    /**
     * Has no backing field, so it returns the same constant for every instance, and Jackson writes
     * it as an aggregateType property.
     */
    public String getAggregateType() {
        return AGGREGATE_TYPE;
    }
}
