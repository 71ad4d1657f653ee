/*
 * Holds the filters for extra-budgetary notes, and toJdbcParameter binds the non-null numeric and
 * date fields as named SQL parameters. Lombok supplies the accessors, the builder and both
 * constructors.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import java.sql.Date;
import java.sql.Types;
import java.time.LocalDate;
import java.util.Objects;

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
public class NotaExtraorcamentariaParams {
    private Long entidade;
    private Long exercicio;
    private Long noExtraorcamentario;
    private String cnpjCpf;
    private String nome;
    /**
     * With ISO.DATE, Spring parses request text in yyyy-MM-dd form into these LocalDate fields.
     */
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataInicial;
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataFinal;
    private Long historico;
    private String historicoDescricao;
    private String conta;
    /**
     * cnpjCpf, nome, historicoDescricao, conta and exportType are stored but are not added to the
     * JDBC parameters below.
     */
    private String exportType;

    public MapSqlParameterSource toJdbcParameter() {
        MapSqlParameterSource params = new MapSqlParameterSource();
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
        if (Objects.nonNull(noExtraorcamentario)) {
            params.addValue("noExtraorcamentario", noExtraorcamentario, Types.NUMERIC);
        }
        if (Objects.nonNull(dataInicial)) {
            // Date.valueOf converts the LocalDate to java.sql.Date to match Types.DATE. Each bound
            // is added on its own, so a range may be left open on either side.
            params.addValue("dataInicial", Date.valueOf(dataInicial), Types.DATE);
        }
        if (Objects.nonNull(dataFinal)) {
            params.addValue("dataFinal", Date.valueOf(dataFinal), Types.DATE);
        }
        if (Objects.nonNull(historico)) {
            params.addValue("historico", historico, Types.NUMERIC);
        }

        return params;
    }

}
