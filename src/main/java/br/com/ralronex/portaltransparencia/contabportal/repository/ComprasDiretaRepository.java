/*
 * Builds direct-purchase supplier reports with native SQL over JDBC. The shared script has two
 * placeholders: a request filter, and a purchase-type condition chosen from the entity's state,
 * which is fetched through EntidadeContabilidadeRepository. One method returns a paged supplier
 * list with a separate row count; the other wraps the same filled script in sums to give one
 * totals row.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.caelum.stella.type.Estado;
import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ComprasDiretaFornecedorDTO;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.ComprasDiretaParams;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Repository;

@Repository
public class ComprasDiretaRepository {

	private static final String COMPRAS_DIRETA_FORNECEDOR = "db/sql/contab/comprasDireta.sql";

	private final DatasourceWrapper datasourceWrapper;
	private final EntidadeContabilidadeRepository entidadeRepository;

	@Autowired
	public ComprasDiretaRepository(DatasourceWrapper datasourceWrapper, EntidadeContabilidadeRepository entidadeRepository) {
		this.datasourceWrapper = datasourceWrapper;
		this.entidadeRepository = entidadeRepository;
	}

	private Long getCount(String sql, MapSqlParameterSource params) {
		StringBuilder sqlCount = new StringBuilder();
		sqlCount.append("SELECT COUNT(*) AS TOTAL");
		sqlCount.append(" FROM (");
		sqlCount.append(sql);
		sqlCount.append(") X");

		return datasourceWrapper.getJdbcTemplate().queryForObject(sqlCount.toString(), params, Long.class);
	}

	public Page<ComprasDiretaFornecedorDTO> findFornecedores(Pageable pageable, ComprasDiretaParams params) {
		String sql = FileUtils.readResourceAsString(COMPRAS_DIRETA_FORNECEDOR);
		sql = sql.replace("$[FILTRO]", params.montaFiltro());
		sql = sql.replace("$[TIPO_COMPRAS_DIRETAS]", filtroComprasDiretasPorEstado(params.getEntidade()));
		MapSqlParameterSource jdbcParameters = params.toJdbcParameter();

		// Only paging is applied here, so row order is whatever the script itself defines; the
		// count below runs on the unpaged SQL.
		String queryPaginado = SqlUtils.aplicaPaginacao(pageable, sql, datasourceWrapper.getPlatform());

		List<ComprasDiretaFornecedorDTO> list = datasourceWrapper.getJdbcTemplate().query(queryPaginado, jdbcParameters, new RalronexBeanPropertyRowMapper<>(ComprasDiretaFornecedorDTO.class));

		return new PageImpl<>(list, pageable, getCount(sql, jdbcParameters));
	}

	/**
	 * Returns a condition fragment for the purchase type. An entity whose state matches RO, in any
	 * letter case, gets the three listed TIPOLICITACAO codes; any other value, null included, gets
	 * code '00' plus a check on the two characters at positions 23 and 24 of PROGRAMATICA, since
	 * SUBSTR is one-based.
	 */
	private String filtroComprasDiretasPorEstado(Long entidade) {
		String uf = entidadeRepository.getUf(entidade);
		if (Estado.RO.name().equalsIgnoreCase(uf)) {
			return "\n E.TIPOLICITACAO IN ('01', '06', '09') ";
		} else {
			StringBuilder comprasDiretas = new StringBuilder();
			comprasDiretas.append("\n E.TIPOLICITACAO = '00' ");
			comprasDiretas.append("\n AND SUBSTR(E.PROGRAMATICA,23,2) IN ('30','32','33','35','36','37','39','51','52','61','62')");
			return comprasDiretas.toString();
		}
	}

	public ComprasDiretaFornecedorDTO findFornecedoresTotais(ComprasDiretaParams params) {
		
		String sql = FileUtils.readResourceAsString(COMPRAS_DIRETA_FORNECEDOR);
		
		String filtro = params.montaFiltro();

		sql = sql.replace("$[TIPO_COMPRAS_DIRETAS]", filtroComprasDiretasPorEstado(params.getEntidade()));
		
		sql = sql.replace("$[FILTRO]", filtro);

		// The filled script becomes a derived table summed column by column; an aggregate without
		// GROUP BY yields exactly one row, so the first list element holds the totals, with null
		// sums when nothing matches.
		StringBuilder sb = new StringBuilder();

		sb.append("SELECT SUM(X.EMPENHADO) AS EMPENHADO,");
		sb.append("       SUM(X.ANULADO) AS ANULADO,");
		sb.append("       SUM(X.LIQUIDADO) AS LIQUIDADO,");
		sb.append("       SUM(X.RETIDO) AS RETIDO,");
		sb.append("       SUM(X.PAGO) AS PAGO,");
		sb.append("       SUM(X.APAGAR) AS APAGAR");
		sb.append(" FROM (       ");
		sb.append(sql);
		sb.append(" ) X");

		List<ComprasDiretaFornecedorDTO> list = datasourceWrapper.getJdbcTemplate().query(sb.toString(), params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(ComprasDiretaFornecedorDTO.class));

		return list.get(0);
	}

}
