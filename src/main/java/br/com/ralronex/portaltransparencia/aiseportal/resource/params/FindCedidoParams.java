/*
 * Holds the filters for a ceded-staff query and converts them two ways. toJdbcParameter builds
 * named JDBC parameters, adding each filter only when it is non-null, always adding a reference
 * date, and wrapping the name in % wildcards. toFiltroCedido instead copies the raw fields into a
 * payroll client filter. The entity id is also reachable through the AiseParams accessors.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

import static java.lang.Boolean.FALSE;
import static java.sql.Types.DATE;
import static java.sql.Types.NUMERIC;
import static java.sql.Types.VARCHAR;

import br.com.ralronex.folhapagamento.client.domain.PortalTransparenciaFiltroCedido;

import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FindCedidoParams implements AiseParams {
    private Long entidade;
    private Long exercicio;
    private Date dataAtual;
    private String nome;
    private Long tipoMovimentacao;
    private Boolean cedenteFinalizado;
    private String exportType;

    /**
     * Wrapped in Optional, so toFiltroCedido has to unwrap it with orElse(null).
     */
    public Optional<String> getNome() {
        return Optional.ofNullable(nome);
    }

    /**
     * A null flag reads as false, so callers never receive null.
     */
    public Boolean getCedenteFinalizado() {
        if (Objects.nonNull(cedenteFinalizado)) {
            return cedenteFinalizado;
        }

        return FALSE;
    }

    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();

        // Absent filters are left out of the map rather than bound as null.
        addEntidade(params);
        addExercicio(params);
        addDataAtual(params);
        addNome(params);
        addTipoMovimentacao(params);

        return params;
    }

    private void addEntidade(MapSqlParameterSource params) {
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, NUMERIC);
        }
    }

    private void addExercicio(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, NUMERIC);
        }
    }

    private void addDataAtual(MapSqlParameterSource params) {
        // Today's date is kept when exercicio is null or equals the current year.
        LocalDate data = LocalDate.now();

        // For a year other than the current one, the reference date is that year's last day
        if (!anoAtual()) {
            // withYear keeps today's month and day, and lastDayOfYear then moves to the last day
            // of the chosen year, whatever today is.
            data = data.withYear(exercicio.intValue()).with(TemporalAdjusters.lastDayOfYear());
        }

        // The field dataAtual is ignored here. The computed date is passed as an ISO yyyy-MM-dd
        // string typed as DATE.
        params.addValue("dataAtual", data.toString(), DATE);
    }

    private void addNome(MapSqlParameterSource params) {
        if (Objects.nonNull(nome)) {
            // For example, "Ana" is bound as "%Ana%".
            params.addValue("nome", "%" + nome + "%", VARCHAR);
        }
    }

    private void addTipoMovimentacao(MapSqlParameterSource params) {
        if (Objects.nonNull(tipoMovimentacao)) {
            params.addValue("tipoMovimentacao", tipoMovimentacao, NUMERIC);
        }
    }

    @Override
    public void setEntidadeAise(Long entidadeAise) {
        // Lets AiseParams callers set the entity without knowing the field name.
        setEntidade(entidadeAise);
    }

    @Override
    public Long getEntidadeAise() {
        return this.entidade;
    }

    private Boolean anoAtual() {
        // equals returns false for a null exercicio, so the isNull check is what makes null count
        // as the current year.
        return Long.valueOf(LocalDate.now().getYear()).equals(exercicio) || Objects.isNull(exercicio);
    }

    public static PortalTransparenciaFiltroCedido toFiltroCedido(FindCedidoParams params) {

        // dataAtual is copied from the field, which may be null and differs from the date computed
        // for JDBC.
        return PortalTransparenciaFiltroCedido.builder()
                .entidade(params.getEntidade())
                .tipoMovimentacao(params.getTipoMovimentacao())
                .exercicio(params.getExercicio())
                .dataAtual(params.getDataAtual())
                .cedenteFinalizado(params.getCedenteFinalizado())
                .nome(params.getNome().orElse(null))
                .build();

    }

}
