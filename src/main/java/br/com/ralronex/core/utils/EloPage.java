package br.com.ralronex.core.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of results as the services write and read it in JSON: the page content, the total of
 * elements and pages of the whole result, the page number and the page size. It is a Spring
 * {@link Page}, so callers use it wherever a page is expected; unlike {@code PageImpl} its values
 * can be set after it is made (a page rebuilt from another one).
 *
 * @param <T> type of the page items
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EloPage<T> implements Page<T>, Serializable {

	private static final long serialVersionUID = 1L;

	private List<T> content = new ArrayList<>();

	private long totalElements;

	private int totalPages;

	private int number;

	private int size;

	@JsonIgnore
	private transient Sort sort = Sort.unsorted();

	public EloPage() {
	}

	/**
	 * A single page holding the whole list.
	 */
	public EloPage(List<T> content) {
		this(content, Pageable.unpaged(), content == null ? 0 : content.size());
	}

	/**
	 * The page of the given request, out of a result of {@code total} elements.
	 */
	public EloPage(List<T> content, Pageable pageable, long total) {
		this.content = content == null ? new ArrayList<>() : new ArrayList<>(content);
		if (pageable != null && pageable.isPaged()) {
			this.number = pageable.getPageNumber();
			this.size = pageable.getPageSize();
			this.sort = pageable.getSort();
			// as PageImpl: on the last page the total follows from the offset and the content
			if (!this.content.isEmpty() && pageable.getOffset() + pageable.getPageSize() > total) {
				total = pageable.getOffset() + this.content.size();
			}
		} else {
			this.number = 0;
			this.size = this.content.size();
		}
		this.totalElements = Math.max(total, this.content.size());
		this.totalPages = this.size == 0 ? 1 : (int) Math.ceil((double) this.totalElements / (double) this.size);
	}

	/**
	 * A copy of any Spring page.
	 */
	public static <T> EloPage<T> of(Page<T> page) {
		EloPage<T> eloPage = new EloPage<>();
		if (page != null) {
			eloPage.setContent(page.getContent());
			eloPage.setTotalElements(page.getTotalElements());
			eloPage.setTotalPages(page.getTotalPages());
			eloPage.setNumber(page.getNumber());
			eloPage.setSize(page.getSize());
			eloPage.setSort(page.getSort());
		}
		return eloPage;
	}

	@Override
	public List<T> getContent() {
		return Collections.unmodifiableList(content);
	}

	public void setContent(List<T> content) {
		this.content = content == null ? new ArrayList<>() : new ArrayList<>(content);
	}

	@Override
	public long getTotalElements() {
		return totalElements;
	}

	public void setTotalElements(long totalElements) {
		this.totalElements = totalElements;
	}

	@Override
	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	@Override
	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	@Override
	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@JsonIgnore
	@Override
	public Sort getSort() {
		return sort == null ? Sort.unsorted() : sort;
	}

	@JsonIgnore
	public void setSort(Sort sort) {
		this.sort = sort;
	}

	@Override
	public int getNumberOfElements() {
		return content.size();
	}

	@Override
	public boolean hasContent() {
		return !content.isEmpty();
	}

	@Override
	public boolean isFirst() {
		return !hasPrevious();
	}

	@Override
	public boolean isLast() {
		return !hasNext();
	}

	@Override
	public boolean hasNext() {
		return getNumber() + 1 < getTotalPages();
	}

	@Override
	public boolean hasPrevious() {
		return getNumber() > 0;
	}

	@JsonIgnore
	@Override
	public Pageable getPageable() {
		return size > 0 ? PageRequest.of(number, size, getSort()) : Pageable.unpaged();
	}

	@Override
	public Pageable nextPageable() {
		return hasNext() ? getPageable().next() : Pageable.unpaged();
	}

	@Override
	public Pageable previousPageable() {
		return hasPrevious() ? getPageable().previousOrFirst() : Pageable.unpaged();
	}

	@Override
	public <U> EloPage<U> map(Function<? super T, ? extends U> converter) {
		EloPage<U> mapped = new EloPage<>();
		mapped.setContent(content.stream().map(converter).collect(Collectors.toList()));
		mapped.setTotalElements(totalElements);
		mapped.setTotalPages(totalPages);
		mapped.setNumber(number);
		mapped.setSize(size);
		mapped.setSort(sort);
		return mapped;
	}

	@Override
	public Iterator<T> iterator() {
		return getContent().iterator();
	}

	@Override
	public String toString() {
		return String.format("EloPage %d of %d containing %d instances", getNumber() + 1, getTotalPages(),
				getNumberOfElements());
	}
}
