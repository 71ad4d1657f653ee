package br.com.ralronex.console.utils;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Representa uma pagina de objetos
 * 
 * @param <T>
 *            Tipo de objeto a ser retornado
 */
public class Slice<T> {

	/**
	 * Conteudo da pagina
	 */
	@Getter
	private List<T> content;

	/**
	 * Informacoes de navegacao
	 */
	@Getter
	private Pageable pageable;

	/**
	 * Quantidade maxima de elementos na pagina
	 */
	@Getter
	private int size;

	/**
	 * Pagina atual
	 */
	@Getter
	private int number;

	/**
	 * Valor default da quantidade maxima de elementos na pagina
	 */
	public static final int DEFAULT_SIZE = 10;

	/**
	 * Valor default da pagina atual
	 */
	public static final int DEFAULT_PAGE = 0;

	/**
	 * Cria uma pagina de objetos vazia
	 */
	public Slice() {
		// Content stays null here, so getNumberOfElements and getEmpty need content to be set
		// before they are called.
		this.pageable = new Pageable();
	}

	/**
	 * Cria uma pagina de objetos
	 * 
	 * @param content
	 *            Lista dos objetos
	 * @param size
	 *            Quantidade maxima de objetos na pagina
	 * @param page
	 *            Numero da pagina atual
	 */
	public Slice(List<T> content, int size, int page) {
		// Pageable keeps its own copy of size and page, so it agrees with the getters only as set
		// at construction.
		pageable = new Pageable(size, page);
		this.content = content;
		this.size = size;
		this.number = page;
	}

	/**
	 * Quantidade de elementos na pagina
	 * 
	 * @return quantidade de elementos na pagina
	 */
	public int getNumberOfElements() {
		return content.size();
	}

	/**
	 * Verifica Se a pagina esta vazia
	 * 
	 * @return <code>true</code> se a pagina estiver vazia
	 */
	public boolean getEmpty() {
		return content.isEmpty();
	}

	/**
	 * Verifica se eh a primeira pagina
	 * 
	 * @return <code>true</code> se for a primeira pagina
	 */
	public boolean getFirst() {
		// Page numbering starts at 0, matching DEFAULT_PAGE.
		return getNumber() == 0;
	}

	/**
	 * Representa as informacoes de navegacao
	 */
	@AllArgsConstructor(access = AccessLevel.PRIVATE)
	static class Pageable {

		/**
		 * Quantidade maxima de elementos na pagina
		 */
		@Getter
		private int pageSize;

		/**
		 * Pagina atual
		 */
		@Getter
		private int pageNumber;

		/**
		 * Cria objeto com as informacoes de navegacao
		 */
		public Pageable() {
			this.pageSize = DEFAULT_SIZE;
			this.pageNumber = DEFAULT_PAGE;
		}

		/**
		 * Obtem o deslocamento atual
		 * 
		 * @return deslocamento atual
		 */
		public int getOffset() {
			// Counts the elements skipped before this page: size 10 on page 2 gives 20. The
			// product is int arithmetic and wraps if it exceeds Integer.MAX_VALUE.
			return (pageSize * pageNumber);
		}

	}
}
