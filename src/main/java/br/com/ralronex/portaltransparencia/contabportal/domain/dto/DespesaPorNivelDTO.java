/*
 * Turns one loaded allocation balance (DotacaoSaldoLoadedDTO) into a row for a single budget
 * level, chosen by a tipo code. ofDTO fills codigo, descricao and codigoWithoutZero through three
 * static resolvers that branch on the same constants. Each resolver swaps a null link for an empty
 * DTO instance, so a missing link does not throw. ofDTO does not set the five monetary fields;
 * callers set them afterwards, and each value getter passes its field through
 * NumberUtils.formatBigDecimal before returning it.
 */
package br.com.ralronex.portaltransparencia.contabportal.domain.dto;

import br.com.ralronex.contabilidade.client.dto.DespesaDTO;
import br.com.ralronex.contabilidade.client.dto.DotacaoDTO;
import br.com.ralronex.contabilidade.client.dto.FonteRecursoDTO;
import br.com.ralronex.contabilidade.client.dto.FuncaoDTO;
import br.com.ralronex.contabilidade.client.dto.ProgramaDTO;
import br.com.ralronex.contabilidade.client.dto.ProjetoAtividadeDTO;
import br.com.ralronex.contabilidade.client.dto.UnidadeDTO;
import br.com.ralronex.core.utils.NumberUtils;
import br.com.ralronex.portaltransparencia.dto.DotacaoSaldoLoadedDTO;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.Optional;

public class DespesaPorNivelDTO {

    /**
     * ESFERA_ADMINISTRATIVA and FONTE_RECURSO are public so callers can pass them as tipo; the
     * other codes are private and are only matched inside this class.
     */
    public static final String ESFERA_ADMINISTRATIVA = "EA";
    public static final String FONTE_RECURSO = "FR";
    private static final String NATUREZA_DESPESA = "N";
    private static final String PROJETO_ATIVIDADE = "PA";
    private static final String PROGRAMA = "P";
    private static final String ORGAO = "O";
    private static final String FUNCAO = "F";


    private String codigo;
    private String descricao;
    private BigDecimal valorOrcado;
    private BigDecimal valorEmpenhado;
    private BigDecimal valorLiquidado;
    private BigDecimal valorRetido;
    private BigDecimal valorPago;
    /**
     * Only the NATUREZA_DESPESA level can fill this field; every other level leaves it null.
     */
    private String codigoWithoutZero;

    /**
     * dto must not be null, because every resolver calls getDotacao on it. A tipo that matches no
     * constant, including null, gives an empty codigo and descricao, since equals on a constant
     * returns false for it.
     */
    public static DespesaPorNivelDTO ofDTO(DotacaoSaldoLoadedDTO dto, String tipo) {
        var despesa = new DespesaPorNivelDTO();

        despesa.setDescricao(getDescricaoByNivelProgramatica(dto, tipo));
        despesa.setCodigo(getCodigoByNivelProgramatica(dto, tipo));
        despesa.setCodigoWithoutZero(getCodigoWithoutZeroByNivelProgramatica(dto, tipo));

        return despesa;
    }

    /**
     * Returns the despesa's getFormattedCodigoWithoutZero value only when tipo is NATUREZA_DESPESA
     * and the allocation has a despesa. Every other case returns null, unlike the other resolvers,
     * which fall back to "".
     */
    private static String getCodigoWithoutZeroByNivelProgramatica(DotacaoSaldoLoadedDTO dotacaoSaldo, String tipo) {
        var dotacao = Optional.ofNullable(dotacaoSaldo.getDotacao()).orElse(new DotacaoDTO());

        if (NATUREZA_DESPESA.equals(tipo) && Objects.nonNull(dotacao.getDespesa())) {
            return dotacao.getDespesa().getFormattedCodigoWithoutZero();
        }

        return null;
    }

    /**
     * Each branch reads codigo from the object for its level, with an empty DTO standing in when
     * that object is missing. ORGAO reads from the unit's superior unit rather than the unit
     * itself, and FONTE_RECURSO reads from the balance DTO rather than from the allocation.
     * ESFERA_ADMINISTRATIVA has no branch here, so it returns "" like an unknown tipo.
     */
    public static String getCodigoByNivelProgramatica(DotacaoSaldoLoadedDTO dotacaoSaldo, String tipo) {
        var dotacao = Optional.ofNullable(dotacaoSaldo.getDotacao()).orElse(new DotacaoDTO());

        if (FUNCAO.equals(tipo)) {
            return Optional.ofNullable(dotacao.getFuncao()).orElse(new FuncaoDTO()).getCodigo();
        } else if (ORGAO.equals(tipo)) {
            // Two nested fallbacks apply here: a missing unit and a unit with no superior unit
            // both end on an empty UnidadeDTO.
            return Optional.ofNullable(
                            Optional.ofNullable(dotacao.getUnidade()).orElse(new UnidadeDTO()).getUnidadeSuperior())
                    .orElse(new UnidadeDTO())
                    .getCodigo();
        } else if (PROGRAMA.equals(tipo)) {
            return Optional.ofNullable(dotacao.getPrograma()).orElse(new ProgramaDTO()).getCodigo();
        } else if (PROJETO_ATIVIDADE.equals(tipo)) {
            return Optional.ofNullable(dotacao.getProjetoAtividade()).orElse(new ProjetoAtividadeDTO()).getCodigo();
        } else if (NATUREZA_DESPESA.equals(tipo)) {
            return Optional.ofNullable(dotacao.getDespesa()).orElse(new DespesaDTO()).getFormattedCodigo();
        } else if (FONTE_RECURSO.equals(tipo)) {
            return Optional.ofNullable(dotacaoSaldo.getFonteRecurso()).orElse(new FonteRecursoDTO()).getCodigo();
        }

        return "";
    }

    /**
     * Follows getCodigoByNivelProgramatica branch by branch, with two differences.
     * NATUREZA_DESPESA returns the allocation's own descricao, turning null into "", instead of
     * reading one from its despesa. ESFERA_ADMINISTRATIVA is handled, and it falls through to ""
     * when the allocation has no esfera.
     */
    public static String getDescricaoByNivelProgramatica(DotacaoSaldoLoadedDTO dotacaoSaldo, String tipo) {
        var dotacao = Optional.ofNullable(dotacaoSaldo.getDotacao()).orElse(new DotacaoDTO());

        if (FUNCAO.equals(tipo)) {
            return Optional.ofNullable(dotacao.getFuncao()).orElse(new FuncaoDTO()).getDescricao();
        } else if (ORGAO.equals(tipo)) {
            return Optional.ofNullable(
                            Optional.ofNullable(dotacao.getUnidade()).orElse(new UnidadeDTO()).getUnidadeSuperior())
                    .orElse(new UnidadeDTO())
                    .getDescricao();
        } else if (PROGRAMA.equals(tipo)) {
            return Optional.ofNullable(dotacao.getPrograma()).orElse(new ProgramaDTO()).getDescricao();
        } else if (PROJETO_ATIVIDADE.equals(tipo)) {
            return Optional.ofNullable(dotacao.getProjetoAtividade()).orElse(new ProjetoAtividadeDTO()).getDescricao();
        } else if (NATUREZA_DESPESA.equals(tipo)) {
            return Optional.ofNullable(dotacao.getDescricao()).orElse("");
        } else if (FONTE_RECURSO.equals(tipo)) {
            return Optional.ofNullable(dotacaoSaldo.getFonteRecurso()).orElse(new FonteRecursoDTO()).getDescricao();
        } else if (ESFERA_ADMINISTRATIVA.equals(tipo) && Objects.nonNull(dotacao.getEsfera())) {
            return dotacao.getEsfera().getDescricao();
        }

        return "";
    }

    @JsonIgnore
    public Long getCodigoLong() {
        if (!codigo.isEmpty()) {
            return Long.valueOf(codigo);
        }

        return 0L;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCodigoWithoutZero() {
        return codigoWithoutZero;
    }

    public void setCodigoWithoutZero(String codigoWithoutZero) {
        this.codigoWithoutZero = codigoWithoutZero;
    }

    /**
     * The setter stores the raw value and formatting happens on each read. All five value getters
     * apply the same NumberUtils.formatBigDecimal treatment.
     */
    public BigDecimal getValorOrcado() {
        return NumberUtils.formatBigDecimal(valorOrcado);
    }

    public void setValorOrcado(BigDecimal valorOrcado) {
        this.valorOrcado = valorOrcado;
    }

    public BigDecimal getValorEmpenhado() {
        return NumberUtils.formatBigDecimal(valorEmpenhado);
    }

    public void setValorEmpenhado(BigDecimal valorEmpenhado) {
        this.valorEmpenhado = valorEmpenhado;
    }

    public BigDecimal getValorLiquidado() {
        return NumberUtils.formatBigDecimal(valorLiquidado);
    }

    public void setValorLiquidado(BigDecimal valorLiquidado) {
        this.valorLiquidado = valorLiquidado;
    }

    public BigDecimal getValorRetido() {
        return NumberUtils.formatBigDecimal(valorRetido);
    }

    public void setValorRetido(BigDecimal valorRetido) {
        this.valorRetido = valorRetido;
    }

    public BigDecimal getValorPago() {
        return NumberUtils.formatBigDecimal(valorPago);
    }

    public void setValorPago(BigDecimal valorPago) {
        this.valorPago = valorPago;
    }

}
