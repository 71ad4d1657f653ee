/*
 * Serves stock-item listings, consumption by cost center, the consumption total, organ lists and
 * last-update records by loading SQL text from classpath resources and running it through the
 * JdbcTemplate of one shared DatasourceWrapper. Both paged queries take the same path: read the
 * base SQL, pass it to SqlUtils for ordering and then platform-specific pagination, run that
 * query, then wrap the untouched base text in a COUNT(*) subquery bound to the same parameters to
 * get the page total. No per-call state is kept beyond local variables, so the methods can be
 * called in any order.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository.impl;

import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindExercicioParams;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ConsumoPorCentroCustroDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ItemEstoqueDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.OrgaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.UltimaAtualizacaoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ItemEstoqueRepository;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;
import br.com.ralronex.portaltransparencia.web.rest.params.ConsumoPorCentroCustoParams;
import br.com.ralronex.portaltransparencia.web.rest.params.ItemEstoqueParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class ItemEstoqueRepositoryImpl implements ItemEstoqueRepository {


	/**
	 * Resource paths for the SQL files; each method reads its file through FileUtils on every call
	 * rather than holding the text.
	 */
	private static final String ESTOQUE_SQL = "db/sql/contab/estoque.sql";	
	private static final String CONSUMO_SQL = "db/sql/contab/consumoPorCentroCusto.sql";
	private static final String TOTAL_CONSUMO_SQL = "db/sql/contab/totalConsumido.sql";

	
	private static final String ORGAO_SQL = "db/sql/contab/orgao.sql";

	private static final String ULTIMA_ATUALIZACAO = "db/sql/contab/ultimaAtualizacaoAlmoxarifado.sql";
	
	/**
	 * The only instance state: it supplies both the JdbcTemplate used for every query and the
	 * platform handed to SqlUtils for pagination.
	 */
	private final DatasourceWrapper datasourceWrapper;

	
	public ItemEstoqueRepositoryImpl(DatasourceWrapper datasourceWrapper) {
		super();
		this.datasourceWrapper = datasourceWrapper;
		
	}
	
	/**
	 * Consultar Itens do Estoque
	 * @param params
	 * @param pageable
	 * @return
	 */
	@Override
	public Page<ItemEstoqueDTO> findItemEstoque(ItemEstoqueParams params, Pageable pageable){
	   
	    // Returns an empty page with a total of 0 before any SQL is read or run when entidade or
	    // orgao is null.
	    if (!validarParams(params)) {
            return new PageImpl<>(new ArrayList<>(), pageable, 0);
        }    
	    	    
	    StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(ESTOQUE_SQL));
		// Ordering is applied first and pagination is applied to the ordered text, so page slices
		// follow the requested sort.
		String queryOrder = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), " ");
		String query = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());
		MapSqlParameterSource parameter = params.toJdbcParameter();
		List<ItemEstoqueDTO> itens = datasourceWrapper.getJdbcTemplate().query(query, parameter,
	                new RalronexBeanPropertyRowMapper<>(ItemEstoqueDTO.class));
		
        // The count wraps sql.toString(), the base text from before ordering and pagination were
        // added, and reuses the same parameter source, so every named parameter in the base query
        // is still bound.
        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(this.getCount(sql.toString()), parameter, Long.class);
		return new PageImpl<>(itens, pageable, total);
	}

	
	/**
	 * Consultar Orgao
	 * @param params
	 * @return
	 */
	@Override
	public List<OrgaoDTO> findOrgao( FindExercicioParams params) {
		
		// Not paged: every row the query returns is mapped into the list.
		String sql = FileUtils.readResourceAsString(ORGAO_SQL);
		
		return datasourceWrapper.getJdbcTemplate().query(sql, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(OrgaoDTO.class));
	}
	
    /**
     * Resgata a query para utilizar na paginação
     */
    private String getCount(String sql) {
        // For example, "SELECT A FROM T" becomes "SELECT COUNT(*) AS TOTAL FROM (SELECT A FROM T)
        // X", where X names the derived table.
        StringBuilder sqlCount = new StringBuilder();
        sqlCount.append("SELECT COUNT(*) AS TOTAL");
        sqlCount.append(" FROM (");
        sqlCount.append(sql);
        sqlCount.append(") X");
        return sqlCount.toString();
    }
    
    /**
     * Both entidade and orgao must be non-null; params itself is dereferenced, so a null params
     * object throws.
     */
    private boolean validarParams(ItemEstoqueParams params) {
        return  Objects.nonNull(params.getEntidade()) && Objects.nonNull(params.getOrgao());   
    }
    
    @Override
	public List<UltimaAtualizacaoDTO> findUltimaAtualizacao(FindExercicioParams params) {
    	
    	String sql = FileUtils.readResourceAsString(ULTIMA_ATUALIZACAO);
    	
    	return datasourceWrapper.getJdbcTemplate().query(sql, 
    			params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(UltimaAtualizacaoDTO.class));
    	
    }

	/**
	 * Same path as findItemEstoque but without the entidade/orgao check, so it always queries the
	 * database, even when filters are missing.
	 */
	@Override
	public Page<ConsumoPorCentroCustroDTO> findItensConsumo(ConsumoPorCentroCustoParams params,
			Pageable pageable) {
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(CONSUMO_SQL));
		String queryOrder = SqlUtils.aplicaOrdenacao(pageable, sql.toString(), " ");
		String query = SqlUtils.aplicaPaginacao(pageable, queryOrder, datasourceWrapper.getPlatform());
		MapSqlParameterSource parameter = params.toJdbcParameter();
		List<ConsumoPorCentroCustroDTO> itens = datasourceWrapper.getJdbcTemplate().query(query, parameter,
	                new RalronexBeanPropertyRowMapper<>(ConsumoPorCentroCustroDTO.class));
		
        Long total = datasourceWrapper.getJdbcTemplate().queryForObject(this.getCount(sql.toString()), parameter, Long.class);
		return new PageImpl<>(itens, pageable, total);
	}


	@Override
	public BigDecimal findTotalConsumido(ConsumoPorCentroCustoParams params) {
		StringBuilder sql = new StringBuilder(FileUtils.readResourceAsString(TOTAL_CONSUMO_SQL));
		MapSqlParameterSource parameter = params.toJdbcParameter();
		// queryForObject expects exactly one row with one column: Spring throws when the query
		// returns zero rows or more than one, and returns null when the single value is SQL NULL.
		return datasourceWrapper.getJdbcTemplate().queryForObject(sql.toString(), parameter, BigDecimal.class);
		
	}


	
    
}
