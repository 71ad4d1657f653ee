package br.com.ralronex.console.utils;

import java.util.List;

import lombok.Getter;

/**
 * Representa uma pagina de objetos
 * 
 * @param <T>
 *            Tipo de objeto a ser retornado
 */
    public class Page<T> extends Slice<T> {

	/**
	 * Quantidade total de registros
	 */
	@Getter
	private int totalElements;

	/**
	 * Leaves content null and totalElements zero, so getTotalPages returns 0 and getLast returns
	 * true.
	 */
	public Page() {
		super();
	}

	/**
	 * Cria uma pagina de objetos
	 * 
	 * @param content
	 *            Lista com os objetos
	 * @param size
	 *            Quantidade maxima de elementos por pagina
	 * @param page
	 *            Pagina atual
	 * @param total
	 *            Quantidade total de elementos cadastrados
	 */
	public Page(List<T> content, int size, int page, int total) {
		super(content, size, page);
		this.totalElements = total;
	}

	/**
	 * Quantidade total de paginas
	 * 
	 * @return total de paginas
	 */
	public int getTotalPages() {
		// A size of zero returns 0 instead of dividing by zero. A partial last page counts as a
		// page: 25 elements of size 10 give 3 pages.
		return getSize() == 0 ? 0 : (int) Math.ceil((double) totalElements / (double) getSize());
	}

	/**
	 * Verifica a ultima pagina
	 * 
	 * @return <code>true</code> se for a ultima pagina
	 */
	public boolean getLast() {
		// Page numbers start at 0, so page 2 of 3 pages is the last. With no elements at all,
		// every page counts as last.
		return getNumber() + 1 >= getTotalPages();
	}
}
