/*
 * Portal-side view of a procurement record: a Lombok data bean filled from the client
 * LicitacaoPortalDTO by a static factory, then read through its getters. The factory copies most
 * fields one to one, converts the cancellation-event code to an enum and caps the won total at the
 * maximum value unless the judging type is the highest-value one. The two monetary getters return
 * their values through NumberUtils.formatBigDecimal, and three Boolean getters derive display
 * flags from letters in visualizaPortal.
 */
package br.com.ralronex.portaltransparencia.comprasportal.domain.dto;

import br.com.ralronex.core.json.EloFilterable;
import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.oxy.adm.compras.client.portal.LicitacaoPortalDTO;
import br.com.ralronex.oxy.adm.compras.domain.enums.TipoEventoLicitacaoEnum;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, equals, hashCode and toString for every field; the getters written
 * by hand below take the place of the generated ones for those fields.
 */
@Data
@NoArgsConstructor
public class LicitacaoDTO implements EloFilterable {

    private UUID idOxy;
    private Long entidade;
    private String nomeEntidade;
    private Long exercicio;
    private Long tipoLicitacao;
    private Long licitacao;
    private String displayLicitacao;
    private String descricao;
    private Long numeroLicitacao;
    private LocalDate dataPublicacao;
    private LocalDate dataAbertura;
    private String horarioAbertura;
    private String visualizaPortal;
    private String tipoCancelamento;
    private String natureza;
    private String objeto;
    private Long protocolo;
    private Long anoProtocolo;
    private String displayProtocolo;
    private BigDecimal valorMaximo;
    private BigDecimal totalVencido;
    private String hasRecurso;
    private String observacao;
    private String isCovid;
    private String formaApuracao;
    private String tipoJulgamento;
    private String tipoParticipacao;
    private Long numeroInfOriginal;
    private Long anoInfOriginal;
    private LocalDate dataInfOriginal;
    private Long modalidadeInfOriginal;
    private String entidadeInfOriginal;
    private LocalDate dataPubInfOriginal;
    private String obsInfOriginal;
    private String aplicaLei14133;
    private Long tcemtTipoProcLicit;
    private String idTipoCompra;
    private String descTipoCompra;
    private LocalDate dataInicialProposta;
    private String horaInicialProposta;
    private LocalDate dataFinalProposta;
    private String horaFinalProposta;
    private String displayProcessoAdm;
    private UUID processoAdmId;
    private String orcamentoSigiloso;
    private String ataDeAdesao;
    private String fundamentoLegal;
    private String numeroLei;
    private String anoLei;
    private String artigoLei;
    private String incisoLei;
    private TipoEventoLicitacaoEnum tipoCancelamentoEvento;
    private String caronaEntidadeOrigemNome;
    private String caronaEntidadeOrigemCnpjCpf;
    private Long caronaNumeroLicitacao;
    private Long caronaExercicio;
    private LocalDate caronaDataEmissao;
    private LocalDate caronaDataPublicacao;
    private String caronaObservacao;
    private String caronaModalidadeDescricao;
    private LocalDate dataMaximaCredenciamento;

    /**
     * Returns the stored amount passed through NumberUtils.formatBigDecimal instead of the raw
     * field, so callers may see a different scale or representation than what the factory set.
     */
    public BigDecimal getValorMaximo() {
        return NumberUtils.formatBigDecimal(valorMaximo);
    }

    public BigDecimal getTotalVencido() {
        return NumberUtils.formatBigDecimal(totalVencido);
    }

    /**
     * True only when visualizaPortal is present and lacks the letter "E"; null gives false. For
     * "AC" this returns true while the ata and contrato flags below return false, since they test
     * "A" and "C" the same way.
     */
    public Boolean getMostraLeiEdital() {
        return visualizaPortal != null && !visualizaPortal.contains("E");
    }

    public Boolean getMostraLeiAta() {
        return visualizaPortal != null && !visualizaPortal.contains("A");
    }

    public Boolean getMostraLeiContrato() {
        return visualizaPortal != null && !visualizaPortal.contains("C");
    }

    /**
     * The source dto is dereferenced at once, so it must not be null; each call returns a new,
     * independent instance.
     */
    public static LicitacaoDTO fromLicitacaoOxy(final LicitacaoPortalDTO dto) {
        final String TIPO_JULGAMENTO_MAIOR_VALOR = "MAIORVALOR";
        final LicitacaoDTO licitacao = new LicitacaoDTO();
        licitacao.setIdOxy(dto.getId());
        licitacao.setEntidade(dto.getEntidade());
        licitacao.setNomeEntidade(dto.getNomeEntidade());
        licitacao.setExercicio(dto.getExercicio());
        licitacao.setTipoLicitacao(dto.getTipoLicitacao());
        licitacao.setLicitacao(dto.getLicitacao());
        licitacao.setDisplayLicitacao(dto.getDisplayLicitacao());
        licitacao.setDescricao(dto.getDescricao());
        licitacao.setNumeroLicitacao(dto.getNumeroLicitacao());
        licitacao.setDataPublicacao(dto.getDataPublicacao());
        licitacao.setDataAbertura(dto.getDataAbertura());
        licitacao.setHorarioAbertura(dto.getHorarioAbertura());
        licitacao.setVisualizaPortal(dto.getVisualizaPortal());
        licitacao.setTipoCancelamento(dto.getTipoCancelamento());
        // The raw event code is mapped through TipoEventoLicitacaoEnum.VALUES.getEnum, which
        // decides the result for unknown or null codes.
        licitacao.setTipoCancelamentoEvento(TipoEventoLicitacaoEnum.VALUES.getEnum(dto.getTipoCancelamentoEvento()));
        licitacao.setNatureza(dto.getNatureza());
        licitacao.setObjeto(dto.getObjeto());
        licitacao.setProtocolo(dto.getProtocolo());
        licitacao.setAnoProtocolo(dto.getAnoProtocolo());
        licitacao.setDisplayProtocolo(dto.getDisplayProtocolo());
        // The field keeps the raw value, possibly null; the zero default below is used only for
        // the total calculation.
        licitacao.setValorMaximo(dto.getValorMaximo());
        // Null amounts become zero so that min further down never meets a null operand.
        final BigDecimal totalVencido = Optional.ofNullable(dto.getTotalVencido()).orElse(BigDecimal.ZERO);
        final BigDecimal valorMaximo = Optional.ofNullable(dto.getValorMaximo()).orElse(BigDecimal.ZERO);
        // The constant is the receiver of equals, so a null tipoJulgamento safely takes the
        // capping branch. Example: total 1200 and maximum 1000 give 1200 for "MAIORVALOR" but 1000
        // otherwise; with a missing maximum the cap is zero, so the non-"MAIORVALOR" total becomes
        // 0.
        if (TIPO_JULGAMENTO_MAIOR_VALOR.equals(dto.getTipoJulgamento())) {
            licitacao.setTotalVencido(totalVencido);
        } else {
            licitacao.setTotalVencido(totalVencido.min(valorMaximo));
        }
        licitacao.setHasRecurso(dto.getHasRecurso());
        licitacao.setObservacao(dto.getObservacao());
        licitacao.setIsCovid(dto.getIsCovid());
        licitacao.setFormaApuracao(dto.getFormaApuracao());
        licitacao.setTipoJulgamento(dto.getTipoJulgamento());
        licitacao.setTipoParticipacao(dto.getTipoParticipacao());
        licitacao.setAplicaLei14133(dto.getAplicaLei14133());
        // Both purchase-type fields are always left null here; nothing from the source feeds them.
        licitacao.setIdTipoCompra(null);
        licitacao.setDescTipoCompra(null);
        licitacao.setDataInicialProposta(dto.getDataInicialProposta());
        licitacao.setDataFinalProposta(dto.getDataFinalProposta());
        licitacao.setHoraFinalProposta(dto.getHoraFinalProposta());
        licitacao.setHoraInicialProposta(dto.getHoraInicialProposta());
        // The administrative process display is filled from the source's protocol display, so it
        // always equals displayProtocolo.
        licitacao.setDisplayProcessoAdm(dto.getDisplayProtocolo());
        licitacao.setProcessoAdmId(dto.getProcessoAdmId());
        licitacao.setOrcamentoSigiloso(dto.getOrcamentoSigiloso());
        licitacao.setAtaDeAdesao(dto.getAtaAdesao());
        licitacao.setFundamentoLegal(dto.getFundamentoLegal());
        licitacao.setNumeroLei(dto.getNumeroLei());
        licitacao.setAnoLei(dto.getAnoLei());
        licitacao.setArtigoLei(dto.getArtigoLei());
        licitacao.setIncisoLei(dto.getIncisoLei());
        licitacao.setCaronaEntidadeOrigemNome(dto.getCaronaEntidadeOrigemNome());
        licitacao.setCaronaEntidadeOrigemCnpjCpf(dto.getCaronaEntidadeOrigemCnpjCpf());
        licitacao.setCaronaNumeroLicitacao(dto.getCaronaNumeroLicitacao());
        licitacao.setCaronaExercicio(dto.getCaronaExercicio());
        licitacao.setCaronaDataEmissao(dto.getCaronaDataEmissao());
        licitacao.setCaronaDataPublicacao(dto.getCaronaDataPublicacao());
        licitacao.setCaronaObservacao(dto.getCaronaObservacao());
        licitacao.setCaronaModalidadeDescricao(dto.getCaronaModalidadeDescricao());
        licitacao.setDataMaximaCredenciamento(dto.getDataMaximaCredenciamento());
        // Runs after the branch above and wins over it: a null source total always ends as zero,
        // even where min against a negative maximum would have produced a negative value.
        if(Objects.isNull(dto.getTotalVencido())){
            licitacao.setTotalVencido(BigDecimal.ZERO);
        }
        return licitacao;
    }

}
