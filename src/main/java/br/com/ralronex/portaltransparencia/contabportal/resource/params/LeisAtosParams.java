/*
 * Holds the optional filters for a laws-and-acts query, filled by Spring request binding or the
 * Lombok builder, and turns them into named JDBC parameters. Most getters wrap their field in an
 * Optional so callers can branch on whether a filter was given, while toJdbcParameter reads the
 * raw fields and binds only those that are set. The entity id reaches the AiseParams contract
 * through setEntidadeAise and getEntidadeAise, which use the same entidade field as the Lombok
 * accessors.
 */
package br.com.ralronex.portaltransparencia.contabportal.resource.params;

import br.com.ralronex.portaltransparencia.aiseportal.resource.params.AiseParams;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.sql.Date;
import java.sql.Types;
import java.time.LocalDate;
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
public class LeisAtosParams implements AiseParams {
    
    private Long id;
    private Long entidade;
    private Long exercicio;
    private Long tipo;
    private Long ano;
    private String subAbaLeiAtos;
    private String natureza;
    private Long numero;
    private String descricaoSumula;
    private String sistema;
    /**
     * No query parameter is built from exportType; toJdbcParameter skips it.
     */
    private String exportType;
    /**
     * With ISO.DATE, Spring parses request text in yyyy-MM-dd form; other formats fail binding.
     */
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataInicial;
    @DateTimeFormat(iso = DateTimeFormat.ISO.DATE)
    private LocalDate dataFinal;
    private Long tipoDocumentoLegal;
    private Long tipoEscopo;
    private String isCovid;
    private String pagina;
    private Long numeroEdicao;
    private Long anoEdicao;
    
    /**
     * Each Optional getter returns an empty Optional when its field is null, so a missing filter
     * and an unset one look the same to callers.
     */
    public Optional<Long> getId() {
        return Optional.ofNullable(id);
    }
    
    public Optional<Long> getAno() {
        return Optional.ofNullable(ano);
    }
    
    public Optional<String> getSubAbaLeiAtos() {
        return Optional.ofNullable(subAbaLeiAtos);
    }
    
    public Optional<String> getNatureza() {
        return Optional.ofNullable(natureza);
    }
    
    public Optional<String> getIsCovid() {
        return Optional.ofNullable(isCovid);
    }
    
    public Optional<Long> getNumero() {
        return Optional.ofNullable(numero);
    }
    
    public Optional<String> getDescricaoSumula() {
        return Optional.ofNullable(descricaoSumula);
    }
    
    public Optional<String> getSistema() {
        return Optional.ofNullable(sistema);
    }
    
    public Optional<LocalDate> getDataInicial() {
        return Optional.ofNullable(dataInicial);
    }
    
    public Optional<LocalDate> getDataFinal() {
        return Optional.ofNullable(dataFinal);
    }
    
    public Optional<Long> getTipoDocumentoLegal() {
        return Optional.ofNullable(tipoDocumentoLegal);
    }
    
    public Optional<Long> getTipoEscopo() {
        return Optional.ofNullable(tipoEscopo);
    }
    
    public Optional<Long> getTipo() {
        return Optional.ofNullable(tipo);
    }
    
    public Optional<String> getPagina() {
        return Optional.ofNullable(pagina);
    }
    
    public Optional<Long> getNumeroEdicao() {
        return Optional.ofNullable(numeroEdicao);
    }
    
    public Optional<Long> getAnoEdicao() {
        return Optional.ofNullable(anoEdicao);
    }
    
    /**
     * Every key is added only when its field is non-null, so an instance with no filters set
     * yields an empty source. Each value carries an explicit java.sql.Types code so the driver
     * binds it with a known SQL type even when the SQL gives no hint.
     */
    public MapSqlParameterSource toJdbcParameter() {
        final MapSqlParameterSource params = new MapSqlParameterSource();
        if (Objects.nonNull(id)) {
            params.addValue("id", id, Types.NUMERIC);
        }
        if (Objects.nonNull(entidade)) {
            params.addValue("entidade", entidade, Types.NUMERIC);
        }
        if (Objects.nonNull(exercicio)) {
            params.addValue("exercicio", exercicio, Types.NUMERIC);
        }
        if (Objects.nonNull(ano)) {
            params.addValue("ano", ano, Types.NUMERIC);
        }
        // The four free-text filters subAbaLeiAtos, natureza, descricaoSumula and sistema pass
        // through SqlUtils.toSqlLike before binding, while pagina and isCovid are bound exactly as
        // given.
        if (Objects.nonNull(subAbaLeiAtos)) {
            params.addValue("subAbaLeiAtos", SqlUtils.toSqlLike(subAbaLeiAtos), Types.VARCHAR);
        }
        if (Objects.nonNull(natureza)) {
            params.addValue("natureza", SqlUtils.toSqlLike(natureza), Types.VARCHAR);
        }
        if (Objects.nonNull(numero)) {
            params.addValue("numero", numero, Types.NUMERIC);
        }
        if (Objects.nonNull(descricaoSumula)) {
            params.addValue("descricaoSumula", SqlUtils.toSqlLike(descricaoSumula), Types.VARCHAR);
        }
        if (Objects.nonNull(sistema)) {
            params.addValue("sistema", SqlUtils.toSqlLike(sistema), Types.VARCHAR);
        }
        // Date.valueOf keeps the same year, month and day as the LocalDate, giving the JDBC date
        // type the driver expects.
        if (Objects.nonNull(dataInicial)) {
            params.addValue("dataInicial", Date.valueOf(dataInicial), Types.DATE);
        }
        if (Objects.nonNull(dataFinal)) {
            params.addValue("dataFinal", Date.valueOf(dataFinal), Types.DATE);
        }
        if (Objects.nonNull(tipoDocumentoLegal)) {
            params.addValue("tipoDocumentoLegal", tipoDocumentoLegal, Types.NUMERIC);
        }
        if (Objects.nonNull(tipoEscopo)) {
            params.addValue("tipoEscopo", tipoEscopo, Types.NUMERIC);
        }
        if (Objects.nonNull(tipo)) {
            params.addValue("tipo", tipo, Types.NUMERIC);
        }
        // isCovid is bound as CHAR rather than VARCHAR.
        if (Objects.nonNull(isCovid)) {
            params.addValue("isCovid", isCovid, Types.CHAR);
        }
        if (Objects.nonNull(pagina)) {
            params.addValue("pagina", pagina, Types.VARCHAR);
        }
        if (Objects.nonNull(numeroEdicao)) {
            params.addValue("numeroEdicao", numeroEdicao, Types.NUMERIC);
        }
        if (Objects.nonNull(anoEdicao)) {
            params.addValue("anoEdicao", anoEdicao, Types.NUMERIC);
        }
        
        return params;
    }
    
    /**
     * Delegates to the Lombok setter so AiseParams callers and direct setter or builder use all
     * write the one entidade field.
     */
    @Override
    public void setEntidadeAise(Long entidade) {
        this.setEntidade(entidade);
    }
    
    /**
     * Returns the raw field, which is null when no entity was set.
     */
    @Override
    public Long getEntidadeAise() {
        return this.entidade;
    }
    
}
