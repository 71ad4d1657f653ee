/*
 * Checks that RSQL filter strings become JPA specifications VeiculoRepository can run. Each filter
 * is compared by the sorted bem numbers it selects. The cases cover the default operators, the
 * custom like, ilike, notlike, lra and between, AND and OR combinations, and two malformed filters
 * with the exception each must raise.
 */
package br.com.ralronex.portaltransparencia.core;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import br.com.ralronex.core.rsql.RsqlUtils;
import br.com.ralronex.portaltransparencia.PortalTest;
import br.com.ralronex.portaltransparencia.contabportal.domain.Veiculo;
import br.com.ralronex.portaltransparencia.contabportal.repository.VeiculoRepository;

import cz.jirutka.rsql.parser.RSQLParserException;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * RSQL filters turned into JPA specifications, on the vehicles of the dev data (entity 1: bem 1
 * "AUTOMOVEL SEDAN 1.6 FLEX" bought 2022-05-10, bem 2 "CAMINHONETE 4X4 DIESEL" bought 2023-08-20).
 */
@Transactional
class RsqlUtilsTest extends PortalTest {

	/**
	 * createSpecFrom builds the specification against this EntityManager.
	 */
	@Autowired
	private EntityManager em;

	@Autowired
	private VeiculoRepository veiculoRepository;

	/**
	 * Sorting the bem numbers keeps the assertions independent of query order.
	 */
	private List<Long> bens(final String filter) {
		return veiculoRepository.findAll(RsqlUtils.<Veiculo>createSpecFrom(em, filter)).stream()
				.map(veiculo -> veiculo.getId().getBem()).sorted().collect(Collectors.toList());
	}

	@Test
	void filtersRowsByDefaultAndCustomOperators() {
		assertThat(bens("id.entidade==1")).containsExactly(1L, 2L);
		// An empty filter applies no restriction, so both vehicles come back.
		assertThat(bens("")).containsExactly(1L, 2L);
		assertThat(bens("id.bem==2")).containsExactly(2L);
		// == with a trailing * matches as a prefix.
		assertThat(bens("descricao==CAMINHONETE*")).containsExactly(2L);
		// =like= with no wildcards still finds the lower-case sedan inside the upper-case
		// description. notlike below selects the other vehicle.
		assertThat(bens("descricao=like=sedan")).containsExactly(1L);
		assertThat(bens("descricao=ilike=*4x4*")).containsExactly(2L);
		assertThat(bens("descricao=notlike=sedan")).containsExactly(2L);
		// lra matches automóvel to AUTOMOVEL, so it ignores both accents and case.
		assertThat(bens("descricao=lra=automóvel")).containsExactly(1L);
		assertThat(bens("dataAquisicao=between=(2023-01-01,2023-12-31)")).containsExactly(2L);
		// Dates are accepted both as ISO and as day/month/year. between includes its bounds, since
		// the purchase day 2022-05-10 is the upper bound here.
		assertThat(bens("dataAquisicao=between=(01/05/2022,10/05/2022)")).containsExactly(1L);
		assertThat(bens("renavan=in=(12345678901,1)")).containsExactly(1L);
		// A semicolon joins conditions with AND, and a comma joins them with OR.
		assertThat(bens("id.entidade==1;letraPlaca==OHB")).containsExactly(2L);
		assertThat(bens("letraPlaca==NDA,letraPlaca==OHB")).containsExactly(1L, 2L);
		assertThat(bens("id.entidade==99")).isEmpty();
	}

	@Test
	void refusesMalformedFilters() {
		// An operator with no argument is rejected by the parser when the specification is
		// created.
		assertThatThrownBy(() -> RsqlUtils.createSpecFrom(em, "descricao=like=")).isInstanceOf(RSQLParserException.class);
		// A between with one value fails with IllegalArgumentException at the root of the thrown
		// exception.
		assertThatThrownBy(() -> bens("dataAquisicao=between=(2023-01-01)")).hasRootCauseInstanceOf(IllegalArgumentException.class);
	}
}
