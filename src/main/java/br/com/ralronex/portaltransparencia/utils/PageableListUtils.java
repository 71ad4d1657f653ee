package br.com.ralronex.portaltransparencia.utils;

import java.util.Comparator;
import java.util.List;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

public final class PageableListUtils {

    private PageableListUtils() {}

    /**
     * Sorts the given list in place, so callers must pass a mutable list. Unpaged requests get
     * every item back without sorting.
     */
    public static <T> Page<T> paginate(final List<T> itens, final Pageable pageable) {
        if (pageable.isPaged()) {
            // Ordenando antes de paginar pois se fosse depois do paginador, iria ordenar somente os itens da página
            sort(itens, pageable.getSort());
        }
        return paginateInOrder(itens, pageable);
    }

    /**
     * Cuts the list to the requested page in the order it already has, for lists that come sorted
     * or that must not be sorted again by bean properties. Unpaged requests get every item back.
     */
    public static <T> Page<T> paginateInOrder(final List<T> itens, final Pageable pageable) {
        if (pageable.isUnpaged()) {
            return new PageImpl<>(itens);
        }
        final int start = (int) pageable.getOffset();
        // An offset past the end yields an empty page that still reports the full total.
        if (start >= itens.size()) {
            return new PageImpl<>(List.of(), pageable, itens.size());
        }
        // With 25 items, offset 20 and size 10, subList(20, 25) returns the last 5. The page
        // content is a view backed by itens.
        final int end = Math.min((start + pageable.getPageSize()), itens.size());
        return new PageImpl<>(itens.subList(start, end), pageable, itens.size());
    }

    private static <T> void sort(final List<T> itens, final Sort sort) {
        Comparator<T> combined = null;
        for (final Sort.Order order : sort) {
            // Property values are read by name through BeanWrapper and must be mutually
            // Comparable. Nulls sort last ascending and first descending.
            Comparator<T> comparator = Comparator.comparing(
                item -> (Comparable) new BeanWrapperImpl(item).getPropertyValue(order.getProperty()),
                Comparator.nullsLast(Comparator.naturalOrder())
            );

            if (order.isDescending()) {
                comparator = comparator.reversed();
            }

            combined = (combined == null) ? comparator : combined.thenComparing(comparator);
        }

        if (combined != null) {
            itens.sort(combined);
        }
    }
}
