/*
 * Lists administrative persons from SQL, choosing on each call between two queries depending on
 * whether integration with Unico is complete. A new IntegradoComUnicoService decides the branch.
 * The chosen SQL file and its matching WHERE builder are combined, then counted, ordered by name
 * and paged with the platform's paging syntax. Both branches bind the same JDBC parameters from
 * the params object.
 */
package br.com.ralronex.portaltransparencia.comprasportal.repository.impl;

import br.com.ralronex.core.config.DBConfigProperties;
import br.com.ralronex.core.domain.support.RalronexBeanPropertyRowMapper;
import br.com.ralronex.core.utils.FileUtils;
import br.com.ralronex.portaltransparencia.comprasportal.domain.dto.PessoaAdmDTO;
import br.com.ralronex.portaltransparencia.comprasportal.repository.PessoaAdmRepository;
import br.com.ralronex.portaltransparencia.comprasportal.resource.params.FindPessoaAdmParams;
import br.com.ralronex.portaltransparencia.config.AuthenticationClientUnico;
import br.com.ralronex.portaltransparencia.config.DatasourceWrapper;
import br.com.ralronex.portaltransparencia.contabportal.service.IntegradoComUnicoService;
import br.com.ralronex.portaltransparencia.utils.SqlUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

public class PessoaAdmRepositoryImpl implements PessoaAdmRepository {

	private static final String PESSOASADM =
			"db/sql/compras/pessoaAdm.sql";
	private static final String PESSOASADMUNICO =
			"db/sql/compras/pessoaAdmUnico.sql";
	private final DatasourceWrapper datasourceWrapper;
	@Autowired
	private final DBConfigProperties dbConfigProperties;
	private final AuthenticationClientUnico authClient;
	private final String eurekaHost;

	@Autowired
	public PessoaAdmRepositoryImpl(DatasourceWrapper datasourceWrapper, DBConfigProperties dbConfigProperties,
	                               AuthenticationClientUnico authClient, @Value("${eureka-host:}") String eurekaHost) {
		this.datasourceWrapper = datasourceWrapper;
		this.dbConfigProperties = dbConfigProperties;
		this.authClient = authClient;
		this.eurekaHost = eurekaHost;
	}

	@Override
	public Page<PessoaAdmDTO> findPessoasAdm(FindPessoaAdmParams params, Pageable pageable) {
		// A new service instance is built on every call, so the integration check is repeated for
		// each request.
		IntegradoComUnicoService integradoComUnicoService = new IntegradoComUnicoService(dbConfigProperties, authClient, eurekaHost);

		StringBuilder query = new StringBuilder();
		// When integration is not complete, the local person SQL is used with montaWhere.
		if (!integradoComUnicoService.isIntegradoComUnicoCompleto()) {
			query.append(FileUtils.readResourceAsString(PESSOASADM));
			query.append(params.montaWhere());
		} else {
			// The Unico SQL file is a format template, and its %s is replaced with the configured
			// Unico schema name.
			query.append(String.format(FileUtils.readResourceAsString(PESSOASADMUNICO), dbConfigProperties.getUnico().getSchema()));
			query.append(params.montaWhereUnico());
			// Only rows with INATIVO = 'N' are kept. Because this is appended before counting,
			// inactive rows are also left out of the total.
			query.append(" AND A.INATIVO = 'N' ");
		}

		// The count runs before ORDER BY is appended, so the wrapping subquery carries no
		// ordering.
		Long qtdPessoa = countPessoasAdm(query.toString(), params);

		// The ordering is fixed to name. The pageable's sort is not applied in this method.
		query.append(" ORDER BY A.NOME ");

		String queryPaginada = SqlUtils.aplicaPaginacao(pageable, query.toString(), this.datasourceWrapper.getPlatform());

		// Both branches bind the same toJdbcParameter result, so every name used by montaWhere or
		// montaWhereUnico must be present in it.
		List<PessoaAdmDTO> pessoas = this.datasourceWrapper
				.getJdbcTemplate()
				.query(queryPaginada, params.toJdbcParameter(), new RalronexBeanPropertyRowMapper<>(PessoaAdmDTO.class));

		return new PageImpl<>(pessoas, pageable, qtdPessoa);
	}
	
	/**
	 * Wraps the given SQL as a derived table aliased QTD and returns its row count, using the same
	 * bound params as the main query.
	 */
	public Long countPessoasAdm (String sql, FindPessoaAdmParams params) {
		String sqlQuery = String.format("SELECT COUNT(1) FROM (%s) QTD", sql);
		
		return datasourceWrapper.getJdbcTemplate()
				.queryForObject(sqlQuery, params.toJdbcParameter(), Long.class);
	}

}
