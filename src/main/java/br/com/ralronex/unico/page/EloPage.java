package br.com.ralronex.unico.page;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One page of a unico listing, as its endpoints write it: the page content and where the page
 * stands in the whole result.
 *
 * @param <T> type of the page items
 */
@Data
@NoArgsConstructor
public class EloPage<T> {

	private List<T> content = new ArrayList<>();

	private long totalElements;

	private int totalPages;

	private int number;

	private int size;

	/**
	 * A single page holding the whole list.
	 */
	public EloPage(List<T> content) {
		this.content = new ArrayList<>(content);
		this.totalElements = content.size();
		this.totalPages = 1;
		this.number = 0;
		this.size = content.size();
	}
}
