/*
 * Flattens a commitment record into a single object of plain fields for the transparency portal.
 * The constructor walks the accounting client's nested object (budget allocation, creditor, period
 * totals, expense, items and optional bidding, contract and agreement links) and copies or formats
 * each value. The static factory fills only the few fields a released-subsidy record carries.
 * Lombok generates the accessors, the builder and the other two constructors.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.CidadeDTO;
import br.com.ralronex.contabilidade.client.dto.HistoricoPadraoDTO;
import br.com.ralronex.contabilidade.client.dto.ValorLiberadoSubvencaoDTO;
import br.com.ralronex.core.enumerable.common.TipoPessoa;
import br.com.ralronex.core.web.request.ContextHolder;
import br.com.ralronex.portaltransparencia.utils.MaskFormatterUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmpenhoDTO {

    private Long id;

    private Long entidade;

    private Long nrConvenio;

    private Long nrAnoConvenio;

    private String especie;

    private Long empenho;

    private Long exercicio;

    private LocalDate data;

    private LocalDate dataEntrega;

    private Long fornecedor;

    private String nome;

    private String cnpj;

    private String endereco;

    private String cidade;

    private String uf;

    private String cep;

    private String bairro;

    private String descricaoDespesa;

    private String historico;

    private String tipoLicitacao;

    private String tipoLicitacaoCompras;

    private String modalidade;

    private String noLicitacao;

    private Long licitacao;

    private UUID oxyIdLicitacao;

    private String tipoPessoa;

    private Long anoLicitacao;

    private Long noProcesso;

    private Long anoProcesso;

    private Long noContrato;

    private Long contrato;

    private Long anoContrato;

    private String idContrato;

    private UUID idOxyContrato;

    private Long idConvenio;

    private BigDecimal valor;

    private BigDecimal valorAnulado;

    private BigDecimal valorLiquidado;

    private BigDecimal valorRetido;

    private BigDecimal valorPago;

    private BigDecimal valorAPagar;

    private String programatica;

    private String orgao;

    private String descricaoOrgao;

    private String unidade;

    private String descricaoUnidade;

    private String funcao;

    private String descricaoFuncao;

    private String subFuncao;

    private String descricaoSubFuncao;

    private String programa;

    private String descricaoPrograma;

    private String projeto;

    private String descricaoProjeto;

    private String elemento;

    private String descricaoElemento;

    private String desdobraDesp;

    private String descricaoDesdobramento;

    private String subDesdobramento;

    private String descricaoSubDesdobramento;

    private Long fonteRecurso;

    private String descricaoFonte;

    private String objeto;

    private String codigoAplicacao;

    private String descricaoAplicacao;

    private Long subvencao;

    private Long anoSubvencao;

    private Long tipoContrato;

    private LocalDate dataPagamento;

    private List<EmpenhoItensDTO> itens;

    private Long anoNad;

    private Long noNad;

    private String fiscalResponsavel;

    private String numeroTelefone;

    private String email;

    private String tipoFornecedor;

    private String contraPartida;

    private Long fonteContraPartida;

    private String descricaoFonteContraPartida;

    /**
     * The call chains below assume that the allocation, creditor, fiscal year with its entity,
     * commitment type, period totals, resource source, expense and item list are all present; a
     * null there throws NullPointerException. City, standard history, bidding type, bidding,
     * contract and agreement are optional. Fields this constructor never assigns, such as
     * dataEntrega, stay null.
     */
    public EmpenhoDTO(br.com.ralronex.contabilidade.client.dto.EmpenhoDTO empenhoFromOxy) {
        final var dotacao = empenhoFromOxy.getDotacao();
        final var credor = empenhoFromOxy.getCredor();
        // The empty CidadeDTO stands in for a missing city, so the lookups below get null and fall
        // back to "" instead of failing.
        final var cidadeOxy = Optional.ofNullable(credor.getCidade()).orElse(new CidadeDTO());
        final var historicoPadrao = Optional.ofNullable(empenhoFromOxy.getHistorico())
            .orElse(new HistoricoPadraoDTO());

        this.id = empenhoFromOxy.getId();
        this.entidade = empenhoFromOxy.getExercicio().getEntidade().getId();
        this.especie = empenhoFromOxy.getTipoEmpenho().getDescricao();
        this.empenho = empenhoFromOxy.getNumeroEmpenho();
        this.exercicio = empenhoFromOxy.getExercicioOfExercicio();
        this.data = empenhoFromOxy.getData();
        this.fornecedor = credor.getId();
        this.nome = credor.getNome();
        this.cnpj = MaskFormatterUtils.configMaskCnpjCpf(credor.getCnpjCpf());
        this.tipoPessoa = credor.getTipoPessoa();
        // Address fields are filled only for legal-entity creditors; for any other person type
        // they stay null rather than "". Unlike its neighbours, bairro has no "" fallback.
        if (TipoPessoa.JURIDICA.getValue().equals(tipoPessoa)) {
            this.endereco = Optional.ofNullable(credor.getEndereco()).orElse("");
            this.cidade = Optional.ofNullable(cidadeOxy.getDescricao()).orElse("");
            this.uf = Optional.ofNullable(cidadeOxy.getUf()).orElse("");
            // The postal code is turned into text with String.valueOf, or "" when absent.
            this.cep = Optional.ofNullable(credor.getCep())
                .map(String::valueOf)
                .orElse("");
            this.bairro = credor.getBairro();
        }
        // The separator is always written, so a description "X" with no complement gives "X - ",
        // and both missing gives " - ".
        this.historico = String.format(
                "%s - %s",
                Optional.ofNullable(historicoPadrao.getDescricao()).orElse(""),
                Optional.ofNullable(empenhoFromOxy.getComplementoHistorico()).orElse("")
        );
        this.noProcesso = empenhoFromOxy.getNumeroProcesso();
        this.anoProcesso = empenhoFromOxy.getAnoProcesso();
        // Empenho from an earlier year: use the amount carried over as payable
        if (ContextHolder.getHeaderValueExercicio().longValue() > empenhoFromOxy.getExercicioOfExercicio()) {
            this.valor = empenhoFromOxy.getMovimentoAtePeriodo().getInscritoAProcessar();
        } else {
            this.valor = empenhoFromOxy.getMovimentoAtePeriodo().getEmpenhado();
        }
        // Unlike valor, these totals come from the same period movement whatever the year
        // comparison gives.
        this.valorAnulado = empenhoFromOxy.getMovimentoAtePeriodo().getSaldoAnulado();
        this.valorLiquidado = empenhoFromOxy.getMovimentoAtePeriodo().getSaldoLiquidacao();
        this.valorRetido = empenhoFromOxy.getMovimentoAtePeriodo().getSaldoRetido();
        this.valorPago = empenhoFromOxy.getMovimentoAtePeriodo().getSaldoPago();
        this.valorAPagar = empenhoFromOxy.getMovimentoAtePeriodo().getEmpenhoPagar();
        this.programatica = dotacao.getCodigoFormatted();
        // The organ code is read from the unit's superior unit, so that superior unit must be
        // present.
        this.orgao = dotacao.getUnidade().getUnidadeSuperior().getCodigo();
        this.descricaoOrgao = dotacao.getUnidade().getOrgaoDescricao();
        this.unidade = dotacao.getUnidade().getUnidadeComposta();
        this.descricaoUnidade = dotacao.getUnidade().getDescricao();
        this.funcao = dotacao.getFuncao().getCodigo();
        this.descricaoFuncao = dotacao.getFuncao().getDescricao();
        this.subFuncao = dotacao.getSubfuncao().getCodigo();
        this.descricaoSubFuncao = dotacao.getSubfuncao().getDescricao();
        this.programa = dotacao.getPrograma().getCodigo();
        this.descricaoPrograma = dotacao.getPrograma().getDescricao();
        this.projeto = dotacao.getProjetoAtividade().getCodigo();
        this.descricaoProjeto = dotacao.getProjetoAtividade().getDescricao();
        // Long.valueOf converts the source code; a text code that is not a whole number would
        // throw NumberFormatException.
        this.fonteRecurso = Long.valueOf(empenhoFromOxy.getFonteRecurso().getCodigo());
        this.descricaoFonte = empenhoFromOxy.getFonteRecurso().getDescricao();
        // Each item goes through the EmpenhoItensDTO mapping constructor in order; an empty item
        // list gives an empty list here.
        this.itens = empenhoFromOxy.getItensEmpenho()
            .stream()
            .map(EmpenhoItensDTO::new)
            .collect(Collectors.toList());
        this.elemento = empenhoFromOxy.getDespesa().getFormattedCodigo();
        this.descricaoDespesa = empenhoFromOxy.getDespesa().getDescricao();
        // descricaoDespesa and descricaoElemento both receive the same expense description.
        this.descricaoElemento = empenhoFromOxy.getDespesa().getDescricao();
        this.desdobraDesp = empenhoFromOxy.getDespesa().getDesdobramento();
        this.subDesdobramento = empenhoFromOxy.getDespesa().getSubDesdobramento();
        // Without a bidding type, tipoLicitacao and modalidade stay null; when one is present,
        // both hold its description.
        Optional.ofNullable(empenhoFromOxy.getTipoLicitacao())
            .ifPresent(tl -> {
                this.tipoLicitacao = tl.getDescricao();
                this.modalidade = tl.getDescricao();
            });
        // noLicitacao keeps the bidding number as text, while licitacao keeps it numeric.
        // tipoLicitacaoCompras is set only when the bidding has a modality.
        Optional.ofNullable(empenhoFromOxy.getLicitacao())
            .ifPresent(l -> {
                this.noLicitacao = String.valueOf(l.getNumeroLicitacao());
                this.anoLicitacao = l.getAno();
                this.licitacao = l.getNumeroLicitacao();
                this.oxyIdLicitacao = l.getId();
                Optional.ofNullable(l.getModalidade())
                    .ifPresent(codigoAto -> {
                        this.tipoLicitacaoCompras = codigoAto.getCodigo();
                    });
            });
        // contrato and noContrato both hold the contract number. tipoContrato and idContrato are
        // set only when the contract carries a type act or a TCE code; otherwise they stay null.
        Optional.ofNullable(empenhoFromOxy.getContrato())
            .ifPresent(c -> {
                this.idOxyContrato = c.getId();
                this.contrato = c.getNumeroContrato();
                this.noContrato = c.getNumeroContrato();
                this.anoContrato = c.getAnoContrato();
                this.objeto = c.getObjetoContrato();
                Optional.ofNullable(c.getTipoAto()).ifPresent(codigoAto -> {
                    this.tipoContrato = codigoAto.getCodigo();
                });
                Optional.ofNullable(c.getCodigoTCE()).ifPresent(codigoTce -> {
                    this.idContrato = codigoTce;
                });
            });
        // Without an agreement, all three agreement fields stay null.
        Optional.ofNullable(empenhoFromOxy.getConvenio())
            .ifPresent(c -> {
                this.nrConvenio = c.getNumero();
                this.nrAnoConvenio = c.getAno();
                this.idConvenio = c.getId();
            });
    }

    /**
     * Only eleven fields are copied from the record's accessors, so everything else, including
     * itens, stays null. Here valor is taken as given, with no year-based choice, and no mask is
     * applied.
     */
    public static EmpenhoDTO fromValorLiberadoSubvencaoDTO(ValorLiberadoSubvencaoDTO valorLiberadoSubvencaoDTO) {
        EmpenhoDTO empenhoDTO = new EmpenhoDTO();
        empenhoDTO.setSubvencao(valorLiberadoSubvencaoDTO.subvencao());
        empenhoDTO.setAnoSubvencao(valorLiberadoSubvencaoDTO.anoSubvencao());
        empenhoDTO.setEntidade(valorLiberadoSubvencaoDTO.entidade());
        empenhoDTO.setExercicio(valorLiberadoSubvencaoDTO.exercicio());
        empenhoDTO.setEmpenho(valorLiberadoSubvencaoDTO.empenho());
        empenhoDTO.setFornecedor(valorLiberadoSubvencaoDTO.fornecedor());
        empenhoDTO.setNome(valorLiberadoSubvencaoDTO.nome());
        empenhoDTO.setData(valorLiberadoSubvencaoDTO.data());
        empenhoDTO.setValor(valorLiberadoSubvencaoDTO.valor());
        empenhoDTO.setValorPago(valorLiberadoSubvencaoDTO.valorPago());
        empenhoDTO.setDataPagamento(valorLiberadoSubvencaoDTO.dataPagamento());
        return empenhoDTO;
    }

}
