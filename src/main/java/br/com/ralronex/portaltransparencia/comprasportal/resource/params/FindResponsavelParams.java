/*
 * Turns optional search filters into a dynamic SQL filter over tables aliased A, B and C, the
 * named parameter values that go with it, and a transfer object for the compras client. montaWhere
 * and toJdbcParameter are meant to be used together: each clause montaWhere appends for a non-null
 * field refers to a named parameter that toJdbcParameter binds under the same name.
 * toComprasOxyParams is a separate path that copies a subset of the same fields into
 * FindResponsavelParamsDTO, converting some types on the way.
 */
package br.com.ralronex.portaltransparencia.comprasportal.resource.params;

import br.com.ralronex.oxy.adm.compras.client.portal.FindResponsavelParamsDTO;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Types;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Lombok generates the accessors, constructors, builder, equals and hashCode, so instances are
 * mutable. A null field adds no filter in montaWhere; somenteVigentes also adds none when it is
 * false.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class FindResponsavelParams {

    private Long entidade;
    private Long exercicio;
    private String tipoContrato;
    private Long contrato;
    private Long numeroContrato;
    private Long sequencia;
    private Long exercicioContrato;
    private Long exercicioLicitacao;
    private Long numeroLicitacao;
    private Long tipoLicitacao;
    private String inicioVigencia;
    private String fimVigencia;
    private Long idContrato;
    private String rateio;
    private String isCovid;
    private Long tipoAto;
    private String tipo;
    private String gestor;
    private String ocupante;
    private Boolean somenteVigentes;
    private String exportType;

    /**
     * Checks each field in a fixed order and appends one clause per non-null field, each on a new
     * line. Only the entidade clause carries WHERE and every other clause starts with AND, so
     * entidade must be set for the text to open with WHERE. When every field is null and
     * somenteVigentes is not TRUE, the result is an empty string.
     */
    public String montaWhere() {

        StringBuilder where = new StringBuilder();

        if(Objects.nonNull(entidade))
            where.append("\n WHERE A.ENTIDADE = :entidade");

        if(Objects.nonNull(exercicio))
            where.append("\n AND A.EXERCICIO = :exercicio");

        if(Objects.nonNull(tipoContrato))
            where.append("\n AND B.TIPOCONTRATO = :tipoContrato");

        if(Objects.nonNull(contrato))
            where.append("\n AND A.CONTRATO = :contrato");

        if(Objects.nonNull(numeroContrato))
            where.append("\n AND B.NUMEROCONTRATO = :numeroContrato");

        if(Objects.nonNull(sequencia))
            where.append("\n AND A.SEQUENCIA = :sequencia");

        // Compares the same column A.EXERCICIO as the exercicio filter, so setting both applies
        // both conditions to that one column.
        if(Objects.nonNull(exercicioContrato))
            where.append("\n AND A.EXERCICIO = :exercicioContrato");

        if(Objects.nonNull(exercicioLicitacao))
            where.append("\n AND B.EXERCICIOLICITACAO = :exercicioLicitacao");

        if(Objects.nonNull(numeroLicitacao))
            where.append("\n AND B.NUMEROLICITACAO = :numeroLicitacao");

        if(Objects.nonNull(tipoLicitacao))
            where.append("\n AND B.TIPOLICITACAO = :tipoLicitacao");

        if(Objects.nonNull(inicioVigencia))
            where.append("\n AND B.VIGENCIA >= :inicioVigencia");

        if(Objects.nonNull(fimVigencia))
            where.append("\n AND B.VIGENCIA <= :fimVigencia");

        if(Objects.nonNull(idContrato))
            where.append("\n AND B.IDCONTRATO = :idContrato");

        if(Objects.nonNull(rateio))
            where.append("\n AND B.RATEIO = :rateio");

        if(Objects.nonNull(isCovid))
            where.append("\n AND B.ISCOVID = :isCovid");

        if(Objects.nonNull(tipoAto))
            where.append("\n AND B.TIPOATO = :tipoAto");

        if(Objects.nonNull(tipo))
            where.append("\n AND A.TIPO = :tipo");

        if(Objects.nonNull(gestor))
            where.append("\n AND A.GESTOR = :gestor");

        // The ocupante clause comes from SqlUtils.andLike with a schema placeholder and column
        // C.OCUPANTE, while the value bound for it comes from addOcupante.
        if(Objects.nonNull(ocupante))
            where.append(SqlUtils.andLike("${db.compras.schema}", "C.OCUPANTE", ocupante));

        // Only Boolean.TRUE adds this filter. The parameter it uses holds the text "Vigente", not
        // the boolean itself.
        if(Boolean.TRUE.equals(somenteVigentes))
            where.append("\n AND B.SITUACAO = :somenteVigentes");

        return where.toString();
    }

    /**
     * Binds values under the names that montaWhere uses. Most helpers add a value only when the
     * field is non-null. contrato, numeroContrato, sequencia, isCovid, tipo and gestor are added
     * even when null, and are then bound as typed nulls.
     */
    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        addEntidade(params);
        addExercicios(params);
        addTipoContrato(params);
        addContrato(params);
        addNumeroContrato(params);
        addSequencia(params);
        addTipoLicitacao(params);
        addNumeroLicitacao(params);
        addInicioVigencia(params);
        addFimVigencia(params);
        addIdContrato(params);
        addRateio(params);
        addTipoAto(params);
        params.addValue("isCovid", isCovid, Types.VARCHAR);
        params.addValue("tipo", tipo, Types.VARCHAR);
        params.addValue("gestor", gestor, Types.VARCHAR);
        addOcupante(params);
        addSomenteVigentes(params);

        return params;
    }

    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade))
            params.addValue("entidade", entidade, Types.NUMERIC);
    }

    /**
     * Passes the String unchanged but tags it as Types.DATE. The same holds for fimVigencia below.
     */
    private void addInicioVigencia(MapSqlParameterSource params) {
        if (Objects.nonNull(inicioVigencia))
            params.addValue("inicioVigencia", inicioVigencia, Types.DATE);
    }

    private void addFimVigencia(MapSqlParameterSource params) {
        if (Objects.nonNull(fimVigencia))
            params.addValue("fimVigencia", fimVigencia, Types.DATE);
    }

    /**
     * exercicio, exercicioLicitacao and exercicioContrato are each bound under their own name,
     * matching their separate clauses in montaWhere.
     */
    private void addExercicios(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio))
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        if (Objects.nonNull(exercicioLicitacao))
            params.addValue("exercicioLicitacao", exercicioLicitacao, Types.NUMERIC);
        if (Objects.nonNull(exercicioContrato))
            params.addValue("exercicioContrato", exercicioContrato, Types.NUMERIC);
    }

    private void addTipoContrato(MapSqlParameterSource params) {
        if (Objects.nonNull(tipoContrato))
            params.addValue("tipoContrato", tipoContrato,Types.VARCHAR);
    }

    /**
     * Unlike most helpers, this adds the value with no null check. numeroContrato and sequencia
     * below do the same.
     */
    private void addContrato(MapSqlParameterSource params) {
        params.addValue("contrato", contrato,Types.NUMERIC);
    }

    private void addNumeroContrato(MapSqlParameterSource params) {
        params.addValue("numeroContrato", numeroContrato,Types.NUMERIC);
    }

    private void addSequencia(MapSqlParameterSource params) {
        params.addValue("sequencia", sequencia,Types.NUMERIC);
    }

    private void addTipoLicitacao(MapSqlParameterSource params) {
        if (Objects.nonNull(tipoLicitacao))
            params.addValue("tipoLicitacao", tipoLicitacao, Types.NUMERIC);
    }

    private void addNumeroLicitacao(MapSqlParameterSource params) {
        if (Objects.nonNull(numeroLicitacao))
            params.addValue("numeroLicitacao", numeroLicitacao, Types.NUMERIC);
    }

    private void addIdContrato(MapSqlParameterSource params) {
        if (Objects.nonNull(idContrato))
            params.addValue("idContrato", idContrato, Types.NUMERIC);
    }

    private void addTipoAto(MapSqlParameterSource params) {
        if (Objects.nonNull(tipoAto))
            params.addValue("tipoAto", tipoAto, Types.NUMERIC);
    }

    private void addRateio(MapSqlParameterSource params) {
        if (Objects.nonNull(rateio))
            params.addValue("rateio", rateio, Types.VARCHAR);
    }

    /**
     * Wraps the text in % wildcards for a substring match, so "Silva" is bound as "%Silva%".
     */
    private void addOcupante(MapSqlParameterSource params) {
        if (Objects.nonNull(ocupante))
            params.addValue("ocupante", "%" + ocupante + "%", Types.VARCHAR);
    }

    /**
     * Binds the literal "Vigente" only when somenteVigentes is TRUE. This is the value that
     * B.SITUACAO is compared against.
     */
    private void addSomenteVigentes(MapSqlParameterSource params) {
        if (Boolean.TRUE.equals(somenteVigentes))
            params.addValue("somenteVigentes", "Vigente",Types.VARCHAR);
    }

    /**
     * Keeps null as null instead of producing the text "null". For example, 42L becomes "42".
     */
    private String tryLongToStr(Long value) {
        if(value == null) return null;
        return String.valueOf(value);
    }

    /**
     * Copies only some of the fields. contrato and idContrato become strings, and gestor becomes a
     * boolean. tipoContrato, sequencia, exercicioLicitacao, numeroLicitacao, tipoLicitacao,
     * rateio, isCovid, tipo and exportType are not copied at all.
     */
    public FindResponsavelParamsDTO toComprasOxyParams() {
        FindResponsavelParamsDTO params = new FindResponsavelParamsDTO();
        params.setEntidade(entidade);
        params.setExercicio(exercicio);
        params.setContrato(tryLongToStr(contrato));
        params.setNumeroContrato(numeroContrato);
        params.setExercicioContrato(exercicioContrato);
        params.setInicioVigencia(inicioVigencia);
        params.setFimVigencia(fimVigencia);
        params.setIdContrato(tryLongToStr(idContrato));
        params.setTipoAto(tipoAto);

        // The match is exact and case-sensitive. "S", "s", "true", "True" and "TRUE" give true,
        // while values such as "N" or "yes" give false. A null gestor leaves the DTO's gestor
        // unset.
        if(gestor != null) {
            params.setGestor(List.of("S", "true", "True", "TRUE", "s").contains(gestor));
        }

        params.setOcupante(ocupante);
        params.setSomenteVigentes(somenteVigentes);
        return params;
    }

}
