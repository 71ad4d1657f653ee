package br.com.ralronex.core.validation;

/**
 * Reunião de dados do validador, para auxiliar na
 * identificação de uso para a forte tipagem &lt;T&gt;
 */
public class EloValidatorRegister<T> {

	/**
	 * Classe alvo
	 */
	private final Class<T> clazzEntity;
	
	/**
	 * Campo genérico para possível identificação do validador <br/>
	 * ou nulo genérico para a classe
	 */
	private final String fieldName;
	
	/**
	 * Construtor da classe
	 * @param clazzEntity - Classe alvo
	 * @param fieldName - Campo alvo para o validador. <b>Ou</b> nulo, validando tudo
	 */
	public EloValidatorRegister(Class<T> clazzEntity, String fieldName) {
		this.clazzEntity = clazzEntity;
		this.fieldName = fieldName;
	}

	/**
	 * Obtém a classe alvo
	 * @return Classe alvo
	 */
	public Class<T> getClazzEntity() {
		return clazzEntity;
	}

	/**
	 * Obtém o nome do campo ou nulo
	 * @return Nome do campo ou nulo
	 */
	public String getFieldName() {
		return fieldName;
	}

	/**
	 * Verifica se aceitar os parâmetros informados
	 * @param clazzEntity - Classe alvo
	 * @param fieldName - Nome do field ou nulo
	 * @return <code>true</code> caso for igual aos parâmetros
	 */
	public boolean accept(Class<?> clazzEntity, String fieldName) {
		// A null field name matches on class alone, so it also accepts registrations made for a
		// specific field.
		if ( fieldName == null ) {
			return accept( clazzEntity );
		}
		
		// A named field matches only when the class and field name are both equal; a registration
		// with a null field never matches here.
		return this.clazzEntity.equals( clazzEntity ) && fieldName.equals( this.fieldName );
	}
	
	/**
	 * Verifica se aceitar os parâmetros informados
	 * @param clazzEntity - Classe alvo
	 * @return <code>true</code> caso for igual aos parâmetros
	 */
	public boolean accept(Class<?> clazzEntity) {
		return this.clazzEntity.equals(clazzEntity);
	}

}
