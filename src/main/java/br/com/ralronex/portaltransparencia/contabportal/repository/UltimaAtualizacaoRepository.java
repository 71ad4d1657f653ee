/*
 * Reads last-access dates with plain SQL through the wrapper's JDBC template, mapping columns onto
 * UltimaAtualizacaoDTO by name. One query gives the latest access per module. The other builds SQL
 * through SqlUtils for a given table, column and entity and prefixes the schema token only for
 * tables outside the ELOPORTAL prefix.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class UltimaAtualizacaoRepository implements UltimaAtualizacaoCustom {

    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public UltimaAtualizacaoRepository(DatasourceWrapper datasourceWrapper){
        this.datasourceWrapper = datasourceWrapper;
    }

    /**
     * Returns one row per module with its latest access. Null access values are excluded before
     * the MAX.
     */
    public List<UltimaAtualizacaoDTO> ultimaAtualizacao() {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT MODULO, MAX(ULTIMOACESSO) AS ULTIMOACESSO \n");
        sql.append("  FROM ${db.contabilidade.schema}.USRXMOD \n");
        sql.append(" WHERE ULTIMOACESSO IS NOT NULL \n");
        sql.append(" GROUP BY MODULO");

        return this.datasourceWrapper.getSimpleJdbcTemplate().query(
                sql.toString(),
                new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class)
        );
    }


    /**
     * The table must not be null, since its name is upper-cased before the check.
     */
    @Override
    public UltimaAtualizacaoDTO getUltimaAtualizacao(String table, String column, Long entidade) {

        String tableSchemaTemplate = "${db.contabilidade.schema}.";
        // The prefix check ignores case, so "eloportaltotalacessos" is used bare while "ABC"
        // becomes "${db.contabilidade.schema}.ABC".
        if(table.toUpperCase().startsWith("ELOPORTAL"))
            tableSchemaTemplate = "";

        List<UltimaAtualizacaoDTO> listResult = this.datasourceWrapper.getSimpleJdbcTemplate().query(
                SqlUtils.createSQLUltimaAtualizacaoByTableAndColumn(tableSchemaTemplate+table, column, entidade),
                new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class)
        );

        // An empty result gives a new empty DTO, so callers never receive null.
        return listResult.stream().findFirst().orElse(new UltimaAtualizacaoDTO());
    }

}
