package br.com.ralronex.core.validation;

import br.com.ralronex.core.metamodel.MetaModel;
import br.com.ralronex.core.metamodel.loader.MetaModelLoader;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import lombok.SneakyThrows;
import lombok.ToString;

import org.springframework.util.Assert;

/**
 * Pacote de parâmetros para validação de objetos entre pais e filhos
 *
 * @param <T> Tipo de objeto pai
 * @param <C> Tipo de objeto filho
 */
@ToString
public class EloValidatorPackage<T, C> {

	/**
	 * Objeto pai
	 */
	private T root;

	/**
	 * Objeto filho ou a ser validado
	 */
	private C child;

	/**
	 * Construtor da classe
	 */
	public EloValidatorPackage() {
		// default constructor
	}

	/**
	 * Construtor da classe
	 *
	 * @param root  - Objeto Pai
	 * @param child - Objeto Filho
	 */
	public EloValidatorPackage(T root, C child) {
		this.root = root;
		this.child = child;
	}

	public void setRoot(T root) {
		this.root = root;
	}

	public T getRoot() {
		return root;
	}

	public void setChild(C child) {
		this.child = child;
	}

	public C getChild() {
		return child;
	}

	/**
	 * Desserializa o JSON numa classe {@link EloValidatorPackage}
	 *
	 * @param mapper         - mapper
	 * @param rootClass      - Classe root
	 * @param childFielName  - Nome do campo do filho
	 * @param text           - JSON text
	 * @return EloValidatorPackage
	 */
	@SneakyThrows
	public static <T> EloValidatorPackage<T,?> desserializeFromJson(ObjectMapper mapper, Class<T> rootClass, String childFielName, String text) {
		Assert.notNull(mapper, "Mapper não pode ser nulo.");
		Assert.notNull(rootClass, "RootClass não pode ser nulo.");
		// The child path must be non-empty because it is resolved against the root metamodel
		// below.
		Assert.hasText(childFielName, "childFielName não pode ser nulo ou vazio.");
		Assert.hasText(text, "Json text não pode ser nulo ou vazio.");


		MetaModel metaModelRoot = MetaModelLoader.newMetaModel(rootClass);
		MetaModel metaModelChild = metaModelRoot.byPath(childFielName);
		
		// The child class is assumed to live in the root class's package, named by the metamodel
		// data type; otherwise Class.forName throws, rethrown unchecked by SneakyThrows.
		Class<?> childClass = Class.forName( (rootClass.getPackage().getName() + '.') + metaModelChild.getDataType() );
		// Builds EloValidatorPackage<rootClass, childClass> so Jackson deserialises both root and
		// child to their concrete types instead of maps.
		JavaType parametricType =	TypeFactory.defaultInstance().constructParametricType(
											EloValidatorPackage.class,
											new Class[] { rootClass, childClass  });
										
		return mapper.readValue(text, parametricType);
	}
}
