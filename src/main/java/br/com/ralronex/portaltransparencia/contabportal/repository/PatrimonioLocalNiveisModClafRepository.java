/*
 * For one entity and classification model, lists each level's description paired with the
 * description of the location that the given code falls under at that level, ordered by level.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.PatrimonioDetalheDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class PatrimonioLocalNiveisModClafRepository {

	private final DatasourceWrapper datasourceWrapper;

	@Autowired
	public PatrimonioLocalNiveisModClafRepository(DatasourceWrapper datasourceWrapper) {
		this.datasourceWrapper = datasourceWrapper;
	}

	public List<PatrimonioDetalheDTO> findByLocalAtualEntidadeAndModelo(String localAtual, Long entidade,
			String modelo) {

		StringBuilder sql = new StringBuilder();

		sql.append(" SELECT B.DESCRICAO AS DESCRICAONIVEL, ");
		sql.append(" ( SELECT C.DESCRICAO FROM ${db.contabilidade.schema}.PAT_LOCALCLASSIFICACAO C ");
		sql.append(" WHERE C.ENTIDADE = B.ENTIDADE ");
		sql.append(" AND C.MODELO = B.MODELO ");
		sql.append(" AND C.NIVEL = B.NIVEL ");
		// A level's code length is the sum of TAMANHO over that level and all lower ones. With
		// sizes 2 and 3 and localAtual 01002, level one compares the prefix 01 and level two the
		// whole 01002 against the same-length prefix of C.CLASSIFICACAO.
		sql.append(" AND (SUBSTR(C.CLASSIFICACAO, 1, ( SELECT SUM(X.TAMANHO) FROM ${db.contabilidade.schema}.PAT_LOCALNIVEISMODCLAF X ");
		sql.append(" WHERE X.ENTIDADE = B.ENTIDADE ");
		sql.append(" AND X.MODELO = B.MODELO ");
		sql.append("  AND X.NIVEL <= B.NIVEL ))) = ");
		// A null localAtual is appended as the text null, so the comparison is then made against
		// the string 'null'.
		sql.append(" (SUBSTR('");
		// single quotes are doubled so the value stays inside the SQL literal
		sql.append(localAtual == null ? null : localAtual.replace("'", "''"));
		sql.append("', 1, ( SELECT SUM(X.TAMANHO) FROM ${db.contabilidade.schema}.PAT_LOCALNIVEISMODCLAF X ");
		sql.append(" WHERE X.ENTIDADE = B.ENTIDADE ");
		sql.append(" AND X.MODELO = B.MODELO ");
		sql.append(" AND X.NIVEL <= B.NIVEL )))) AS DESCRICAOLOCAL ");
		sql.append(" FROM ${db.contabilidade.schema}.PAT_LOCALNIVEISMODCLAF B WHERE B.ENTIDADE = ");
		// entidade is written straight into the SQL, while modelo is bound to the single ?
		// placeholder passed with the query.
		sql.append(entidade);
		sql.append(" AND B.MODELO = ? ");
		sql.append(" ORDER BY B.NIVEL ");

		return this.datasourceWrapper.getSimpleJdbcTemplate().query(sql.toString(),
				new BeanPropertyRowMapper<PatrimonioDetalheDTO>(PatrimonioDetalheDTO.class), modelo);

	}

}
