/*
 * Checks that JSON Patch style operations change a Veiculo one field at a time. Each path is
 * checked against the metamodel, and each value is converted to the field's type by the configured
 * ObjectMapper. The refusal test reuses one vehicle for several bad operations and then checks it,
 * so a rejected operation must leave the entity as it was.
 */
package br.com.ralronex.portaltransparencia.core;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import br.com.ralronex.core.config.MappingConverters;
import br.com.ralronex.core.json.update.JsonUpdatePartial;
import br.com.ralronex.core.json.update.JsonUpdatePartialApplier;
import br.com.ralronex.core.metamodel.MetaModel;
import br.com.ralronex.core.metamodel.loader.MetaModelLoader;
import br.com.ralronex.portaltransparencia.contabportal.domain.PatrimonioBemPK;
import br.com.ralronex.portaltransparencia.contabportal.domain.Veiculo;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Partial updates (JSON Patch operations) applied to an entity, checked against its metamodel.
 */
class JsonUpdatePartialApplierTest {

	/**
	 * Built with the mapper settings of MappingConverters, so strings such as 2024-01-15 convert
	 * to the field types under the same configuration the application uses.
	 */
	private final JsonUpdatePartialApplier applier = new JsonUpdatePartialApplier(
			MappingConverters.configureObjectMapper(new ObjectMapper()));

	/**
	 * Builds one operation. Any of op, path and value may be null.
	 */
	private static JsonUpdatePartial op(final String op, final String path, final Object value) {
		return JsonUpdatePartial.builder().op(op).path(path).value(value).build();
	}

	/**
	 * The id is a composite key object, so a path like /id/bem can walk into it. descricao and
	 * baixado start set, so replace and remove have something to change.
	 */
	private static Veiculo veiculo() {
		Veiculo veiculo = new Veiculo();
		veiculo.setId(new PatrimonioBemPK());
		veiculo.getId().setBem(1L);
		veiculo.setDescricao("AUTOMOVEL");
		veiculo.setBaixado("N");
		return veiculo;
	}

	@Test
	void appliesReplaceAddAndRemoveConvertingValues() {
		// The operations run in list order, and the final test compares against the value written
		// by the first replace. A null op still sets letraPlaca, the number 123 becomes the Long
		// renavan, and the string "7" becomes the Long bem.
		Veiculo veiculo = applier.apply(veiculo(), MetaModelLoader.newMetaModel(Veiculo.class), List.of(
				op("replace", "/descricao", "CAMINHONETE"),
				op("add", "/dataAquisicao", "2024-01-15"),
				op("replace", "/renavan", 123),
				op("replace", "/id/bem", "7"),
				op(null, "/letraPlaca", "ABC"),
				op("remove", "/baixado", null),
				op("test", "/descricao", "CAMINHONETE")));

		assertThat(veiculo.getDescricao()).isEqualTo("CAMINHONETE");
		assertThat(veiculo.getDataAquisicao()).isEqualTo(LocalDate.of(2024, 1, 15));
		assertThat(veiculo.getRenavan()).isEqualTo(123L);
		assertThat(veiculo.getId().getBem()).isEqualTo(7L);
		assertThat(veiculo.getLetraPlaca()).isEqualTo("ABC");
		assertThat(veiculo.getBaixado()).isNull();
	}

	@Test
	void refusesFieldsOutOfTheModelAndBadOperations() {
		// A metamodel limited to descricao. Paths to any other field of Veiculo are refused with
		// IllegalArgumentException.
		MetaModel onlyDescricao = MetaModelLoader.newMetaModel(Veiculo.class, List.of("descricao"));
		Veiculo veiculo = veiculo();

		assertThatThrownBy(() -> applier.apply(veiculo, onlyDescricao, List.of(op("replace", "/renavan", 1))))
				.isInstanceOf(IllegalArgumentException.class);
		// A path the full metamodel does not accept fails in the same way.
		assertThatThrownBy(() -> applier.apply(veiculo, MetaModelLoader.newMetaModel(Veiculo.class),
				List.of(op("replace", "/marca", "FIAT")))).isInstanceOf(IllegalArgumentException.class);
		// An unknown op name fails, and so does a test whose value differs from the field.
		assertThatThrownBy(() -> applier.apply(veiculo, onlyDescricao, List.of(op("delete", "/descricao", null))))
				.isInstanceOf(IllegalArgumentException.class);
		assertThatThrownBy(() -> applier.apply(veiculo, onlyDescricao, List.of(op("test", "/descricao", "OUTRO"))))
				.isInstanceOf(IllegalArgumentException.class);
		// A value that cannot convert to the field's type also surfaces as
		// IllegalArgumentException.
		assertThatThrownBy(() -> applier.apply(veiculo, MetaModelLoader.newMetaModel(Veiculo.class),
				List.of(op("replace", "/renavan", "abc")))).isInstanceOf(IllegalArgumentException.class);
		// After all the refusals, the shared vehicle still has its starting values.
		assertThat(veiculo.getDescricao()).isEqualTo("AUTOMOVEL");
		assertThat(veiculo.getRenavan()).isNull();
	}

	@Test
	void testsANumberFieldAgainstAnEqualNumberReadAsAnotherType() {
		// renavan holds the Long 123 while the test value arrives as the Integer 123. The
		// comparison is numeric, so it passes and the vehicle comes back unchanged.
		Veiculo veiculo = veiculo();
		veiculo.setRenavan(123L);
		assertThat(applier.apply(veiculo, MetaModelLoader.newMetaModel(Veiculo.class),
				List.of(op("test", "/renavan", 123))).getRenavan()).isEqualTo(123L);
	}
}
