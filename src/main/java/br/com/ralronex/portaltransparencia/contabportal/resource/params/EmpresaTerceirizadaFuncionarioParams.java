/*
 * Turns optional search filters for contracted-company workers into named JDBC parameters. Lombok
 * builds the accessors, builder and constructors, but the two date getters are written by hand to
 * wrap possibly null dates in Optional. toJdbcParameter is the single exit point: it asks three
 * helpers to add only the values that are set, so an unset filter leaves no entry at all in the
 * returned source.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Types;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EmpresaTerceirizadaFuncionarioParams {

    /**
     * DateTimeFormatter is immutable and thread-safe, so one static instance serves every call.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private String cnpj;
    private String cargo;
    private String lotacao;
    private String trabalhador;
    private String empresa;
    private Long exercicio;

    /**
     * Lets Spring bind request values written in ISO date form into this field.
     */
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataInicial;

    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataFinal;

    /**
     * Lombok skips a getter that already exists, so callers get an Optional here while the setter
     * and builder still take a plain LocalDate.
     */
    public Optional<LocalDate> getDataInicial() {
        return Optional.ofNullable(dataInicial);
    }

    public Optional<LocalDate> getDataFinal() {
        return Optional.ofNullable(dataFinal);
    }

    public MapSqlParameterSource toJdbcParameter() {
        final var params = new MapSqlParameterSource();
        addDataInicial(params);
        addDataFinal(params);
        addFiltros(params);
        return params;
    }

    private void addDataInicial(MapSqlParameterSource params) {
        if (Objects.nonNull(dataInicial)) {
            // The date is bound as formatted year-month-day text, tagged with SQL type DATE for
            // the driver.
            params.addValue("dataInicial", dataInicial.format(DATE_FORMAT), Types.DATE);
        }
    }

    private void addDataFinal(MapSqlParameterSource params) {
        if (Objects.nonNull(dataFinal)) {
            params.addValue("dataFinal", dataFinal.format(DATE_FORMAT), Types.DATE);
        }
    }

    /**
     * Binds exercicio and the text filters that are set; the service adds the matching
     * conditions. Text filters match any part, ignoring case.
     */
    private void addFiltros(MapSqlParameterSource params) {
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
        addTexto(params, "cnpj", cnpj);
        addTexto(params, "cargo", cargo);
        addTexto(params, "lotacao", lotacao);
        addTexto(params, "trabalhador", trabalhador);
        addTexto(params, "empresa", empresa);
    }

    private void addTexto(MapSqlParameterSource params, String nome, String valor) {
        // Null and blank-only values are skipped; for example "  analista " is trimmed and
        // upper-cased to "%ANALISTA%".
        if (Objects.nonNull(valor) && !valor.isBlank()) {
            params.addValue(nome, "%" + valor.trim().toUpperCase() + "%", Types.VARCHAR);
        }
    }
}
