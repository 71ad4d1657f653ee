/*
 * Lists the distinct (exercise, empenho) pairs linked to one asset, read from two sources in a
 * single SQL statement. The first source joins asset movement items to their movement-empenho
 * rows. The second reads the direct asset-to-empenho table. Both sources are filtered by entity,
 * asset type and plate number.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioEmpenhoDTO;
import br.com.ralronex.portaltransparencia.web.rest.params.EmpenhoParams;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class PatrimonioMovimentoEmpenhoRepository {
    private final DatasourceWrapper datasourceWrapper;

    @Autowired
    public PatrimonioMovimentoEmpenhoRepository(DatasourceWrapper datasourceWrapper){
        this.datasourceWrapper = datasourceWrapper;
    }

    /**
     * The result rows are mapped by column name onto PatrimonioEmpenhoDTO, so EXERCICIO and
     * EMPENHO must keep those aliases in both branches.
     */
    public List<PatrimonioEmpenhoDTO> getPatrimonioEmpenho(EmpenhoParams empenhoParams) {
        StringBuilder sql = new StringBuilder();

        // DISTINCT over the UNION ALL collapses a pair that both branches return, for example the
        // same 2023/15 from a movement and from the direct link, into one row.
        sql.append(" SELECT DISTINCT EXERCICIO, EMPENHO FROM ( ");
        sql.append("    SELECT ME.EMPENHOANO AS EXERCICIO, ME.EMPENHO  ");
        sql.append("      FROM ${db.contabilidade.schema}.PAT_MOVIMENTOITEM MI ");
        sql.append("      LEFT OUTER JOIN ${db.contabilidade.schema}.PAT_MOVIMENTOEMPENHO ME ");
        sql.append("        ON MI.ENTIDADE = ME.ENTIDADE ");
        sql.append("       AND MI.EXERCICIO = ME.EXERCICIO ");
        sql.append("       AND MI.CODIGO = ME.CODIGO ");
        // Filtering on ME.ENTIDADE drops any item without a matching movement-empenho row, so the
        // outer join yields only matched rows.
        sql.append("     WHERE ME.ENTIDADE = ? ");
        sql.append("       AND MI.TIPO = ? ");
        sql.append("       AND MI.CHAPA = ? ");
        sql.append("     UNION ALL ");
        sql.append("    SELECT A.EMPENHOANO EXERCICIO, A.EMPENHO ");
        sql.append("      FROM ${db.contabilidade.schema}.PAT_BEMXEMPENHO A ");
        sql.append("     WHERE A.ENTIDADE = ? ");
        sql.append("       AND A.TIPO = ? ");
        sql.append("       AND A.CHAPA = ? ");
        sql.append("     ) EMPENHO ");

        // Type and plate are bound as strings, whatever type the params object holds them in.
        String tipoBem = String.valueOf(empenhoParams.getTipoBem());
        String chapaBem = String.valueOf(empenhoParams.getChapaBem());

        // The six placeholders are bound in order: entity, type and plate for the first branch,
        // then the same three again for the second.
        return datasourceWrapper.getSimpleJdbcTemplate().query(
                sql.toString(),
                new RalronexBeanPropertyRowMapper<>(PatrimonioEmpenhoDTO.class),
                empenhoParams.getEntidade(), tipoBem, chapaBem,
                empenhoParams.getEntidade(), tipoBem, chapaBem
        );
    }
}
