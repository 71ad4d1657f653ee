/*
 * Collects filter values and converts them into named JDBC parameters with explicit SQL types.
 * entidade and eventoDefinicao are always bound, with eventoDefinicao defaulting to AJUDA_CUSTO
 * when unset. matricula and nome are added only when present, and nome is wrapped in % for a
 * substring match. The Optional getters for matricula and nome replace the plain getters Lombok
 * would otherwise generate.
 */
package br.com.ralronex.portaltransparencia.aiseportal.resource.params;

import java.sql.Types;
import java.util.Objects;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

@Builder
@ToString
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AjudaCustoParams implements AiseParams {

    /**
     * Default returned by getEventoDefinicao when no eventoDefinicao was set.
     */
    private static final long AJUDA_CUSTO = 11L;
    
    private static final String LIKE = "%";

    private Long entidade;

    private Long eventoDefinicao;

    private Long matricula;

    private String nome;
    
    private String exportType;

    public Optional<Long> getMatricula() {
        return Optional.ofNullable(matricula);
    }

    public Optional<String> getNome() {
        return Optional.ofNullable(nome);
    }

    public MapSqlParameterSource toJdbcParameter() {
        final MapSqlParameterSource params = new MapSqlParameterSource();

        // entidade is bound even when it is null, and the NUMERIC type gives that null a SQL type.
        params.addValue("entidade", entidade, Types.NUMERIC);
        params.addValue("eventoDefinicao", getEventoDefinicao(), Types.NUMERIC);
        if (Objects.nonNull(matricula)) {
            params.addValue("matricula", matricula, Types.NUMERIC);
        }
        // isNotBlank skips a null, empty or whitespace-only nome. For example, "abc" is bound as
        // "%abc%", which matches any value containing abc.
        if (StringUtils.isNotBlank(nome)) {
            params.addValue("nome", LIKE.concat(nome).concat(LIKE), Types.VARCHAR);
        }

        return params;
    }

    public Long getEventoDefinicao() {
        return Optional.ofNullable(this.eventoDefinicao).orElse(AJUDA_CUSTO);
    }

    
    @Override
    public void setEntidadeAise(Long entidadeAise) {
        setEntidade(entidadeAise);
    }

    @Override
    public Long getEntidadeAise() {
        return this.entidade;
    }

}
