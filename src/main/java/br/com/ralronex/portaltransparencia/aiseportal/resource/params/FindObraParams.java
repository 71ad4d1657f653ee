/*
 * Holds the search filters for a works query and turns them into two forms: named JDBC parameters
 * through toJdbcParameter, and a FindObrasParamsDTO through toObrasOxyParams. Values arrive
 * through the Lombok builder or setters. Both conversions read the same fields, so each call
 * reflects the state at that moment. setEntidadeAise moves the current entidade into
 * entidadeApice, so calling it before toJdbcParameter changes both bound entity values.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

import br.com.ralronex.oxy.adm.compras.client.portal.FindObrasParamsDTO;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Lombok generates accessors only where no method of the same name exists, so the hand-written
 * getters below replace the plain ones and those fields are read as Optional.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FindObraParams implements AiseParams {

    /**
     * Read only by toObrasOxyParams and never bound as a JDBC parameter.
     */
    private UUID idOxy;

    private Long entidade;

    private Long entidadeApice;

    private Long exercicio;

    private Long exercicioObra;

    private String descricaoObra;

    private String descricaoBem;

    private String situacao;

    private Long idOrdemServico;

    private Long exercicioMedicao;

    private Long sequencia;

    private String exportType;

    private String empresa;

    private Long ordemServico;

    private String dataParalisacaoInicio;

    private String dataParalisacaoFim;

    private String dataReinicioInicio;

    private String dataReinicioFim;

    /**
     * Each Optional getter returns empty when its field is null, so callers can tell that a filter
     * was not given without a null check.
     */
    public Optional<String> getDescricaoObra() {
        return Optional.ofNullable(descricaoObra);
    }

    public Optional<String> getDescricaoBem() {
        return Optional.ofNullable(descricaoBem);
    }

    public Optional<String> getSituacao() {
        return Optional.ofNullable(situacao);
    }

    public Optional<Long> getExercicioObra() {
        return Optional.ofNullable(exercicioObra);
    }

    public Optional<Long> getExercicioMedicao() {
        return Optional.ofNullable(exercicioMedicao);
    }

    public Optional<String> getEmpresa() {
        return Optional.ofNullable(empresa);
    }

    /**
     * Exposes ordemServico under the numeroIntervencao name used for its SQL parameter. Lombok
     * still generates getOrdemServico returning the raw Long.
     */
    public Optional<Long> getNumeroIntervencao() {
        return Optional.ofNullable(ordemServico);
    }

    public Optional<String> getDataParalisacaoInicio() {
        return Optional.ofNullable(dataParalisacaoInicio);
    }

    public Optional<String> getDataParalisacaoFim() {
        return Optional.ofNullable(dataParalisacaoFim);
    }

    public Optional<String> getDataReinicioInicio() {
        return Optional.ofNullable(dataReinicioInicio);
    }

    public Optional<String> getDataReinicioFim() {
        return Optional.ofNullable(dataReinicioFim);
    }

    /**
     * Each adder skips a null field, so its key is absent from the map rather than bound to null.
     * entidadeApice is the only key always added. Example: entidade=10 and entidadeApice=null give
     * entidade=10 and entidadeApice=10. If both are null, entidade is absent while entidadeApice
     * is bound to null.
     */
    public MapSqlParameterSource toJdbcParameter() {
        final MapSqlParameterSource params = new MapSqlParameterSource();
        addEntidade(params);
        addEntidadeApice(params);
        addExercicio(params);
        addDescricaoObra(params);
        addDescricaoBem(params);
        addSituacao(params);
        addIdOrdemServico(params);
        addExercicioObra(params);
        addExercicioMedicao(params);
        addSequencia(params);
        addEmpresa(params);
        addNumeroIntervencao(params);
        addDataParalisacaoInicio(params);
        addDataReinicioInicio(params);
        addDataParalisacaoFim(params);
        addDataReinicioFim(params);
        return params;
    }

    private void addExercicio(final MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
    }

    private void addEntidade(final MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
    }

    // Falls back to the entity itself when no apex entity is set
    private void addEntidadeApice(final MapSqlParameterSource params) {
        if (Objects.nonNull(entidadeApice)) {
            params.addValue("entidadeApice", entidadeApice, Types.NUMERIC);
        } else {
            params.addValue("entidadeApice", entidade, Types.NUMERIC);
        }
    }

    private void addDescricaoObra(final MapSqlParameterSource params) {
        if (Objects.nonNull(descricaoObra)) {
            // Wraps the text in % on both sides, the SQL LIKE wildcard, so "ponte" becomes
            // "%ponte%" and matches anywhere in the description.
            params.addValue("descricaoObra", "%" + descricaoObra + "%", Types.VARCHAR);
        }
    }

    private void addDescricaoBem(final MapSqlParameterSource params) {
        if (Objects.nonNull(descricaoBem)) {
            // Same %-wrapping as descricaoObra, for a substring match on the asset description.
            params.addValue("descricaoBem", "%" + descricaoBem + "%", Types.VARCHAR);
        }
    }

    private void addSituacao(final MapSqlParameterSource params) {
        if (Objects.nonNull(situacao)) {
            params.addValue("situacao", situacao, Types.NUMERIC);
        }
    }

    private void addIdOrdemServico(final MapSqlParameterSource params) {
        if (Objects.nonNull(idOrdemServico)) {
            params.addValue("idOrdemServico", idOrdemServico, Types.NUMERIC);
        }
    }

    private void addExercicioObra(final MapSqlParameterSource params) {
        if (Objects.nonNull(exercicioObra)) {
            params.addValue("exercicioObra", exercicioObra, Types.NUMERIC);
        }
    }

    private void addExercicioMedicao(final MapSqlParameterSource params) {
        if (Objects.nonNull(exercicioMedicao)) {
            params.addValue("exercicioMedicao", exercicioMedicao, Types.NUMERIC);
        }
    }

    private void addSequencia(final MapSqlParameterSource params) {
        if (Objects.nonNull(sequencia)) {
            params.addValue("sequencia", sequencia, Types.NUMERIC);
        }
    }

    private void addEmpresa(final MapSqlParameterSource params) {
        if (Objects.nonNull(empresa)) {
            params.addValue("empresa", empresa, Types.VARCHAR);
        }
    }

    private void addNumeroIntervencao(final MapSqlParameterSource params) {
        if (Objects.nonNull(ordemServico)) {
            // Binds ordemServico under the key numeroIntervencao, which is separate from the
            // idOrdemServico key bound from its own field.
            params.addValue("numeroIntervencao", ordemServico, Types.NUMERIC);
        }
    }

    private void addDataParalisacaoInicio(final MapSqlParameterSource params) {
        if (Objects.nonNull(dataParalisacaoInicio)) {
            // The stoppage dates are bound as acompDataInicio and acompDataFim, and the restart
            // dates use the acompDataReinicio prefix. All four are String values declared with the
            // DATE type.
            params.addValue("acompDataInicio", dataParalisacaoInicio, Types.DATE);
        }
    }

    private void addDataReinicioInicio(final MapSqlParameterSource params) {
        if (Objects.nonNull(dataReinicioInicio)) {
            params.addValue("acompDataReinicioInicio", dataReinicioInicio, Types.DATE);
        }
    }

    private void addDataParalisacaoFim(final MapSqlParameterSource params) {
        if (Objects.nonNull(dataParalisacaoFim)) {
            params.addValue("acompDataFim", dataParalisacaoFim, Types.DATE);
        }
    }

    private void addDataReinicioFim(final MapSqlParameterSource params) {
        if (Objects.nonNull(dataReinicioFim)) {
            params.addValue("acompDataReinicioFim", dataReinicioFim, Types.DATE);
        }
    }

    // The current entity becomes the apex entity before being replaced
    @Override
    public void setEntidadeAise(final Long entidadeAise) {
        // Example: with entidade=5, setEntidadeAise(7) leaves entidadeApice=5 and entidade=7. A
        // second call with 9 then gives entidadeApice=7, so only the last previous entity is kept.
        setEntidadeApice(entidade);
        setEntidade(entidadeAise);
    }

    @Override
    public Long getEntidadeAise() {
        // Returns entidade, which after setEntidadeAise holds the value just passed in.
        return entidade;
    }

    public FindObrasParamsDTO toObrasOxyParams() {
        // Copies the fields one to one as raw nullable values. Descriptions are passed without the
        // % wrapping, and no entidadeApice fallback is applied.
        final FindObrasParamsDTO params = new FindObrasParamsDTO();
        params.setIdOxy(idOxy);
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        params.setExercicioObra(exercicioObra);
        params.setDescricaoObra(descricaoObra);
        params.setDescricaoBem(descricaoBem);
        params.setSituacao(situacao);
        params.setIdOrdemServico(idOrdemServico);
        params.setExercicioMedicao(exercicioMedicao);
        params.setSequencia(sequencia);
        params.setExportType(exportType);
        params.setEmpresa(empresa);
        params.setDataParalisacaoInicio(dataParalisacaoInicio);
        params.setDataParalisacaoFim(dataParalisacaoFim);
        params.setDataReinicioInicio(dataReinicioInicio);
        params.setDataReinicioFim(dataReinicioFim);
        return params;
    }

}
