/*
 * Turns a Spring Data Sort into plain getter-based objects that Jackson can serialize, wrapping
 * each Sort.Order in an OrderWrapper.
 */
package br.com.ralronex.portaltransparencia.utils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.data.domain.Sort;

public class SortWrapper {
	private final Sort sort;

	public SortWrapper(Sort sort) {
		this.sort = sort;
	}

	public List<OrderWrapper> getOrders() {
		// Builds a new list on every call, for example orders name ascending and id descending
		// give two wrappers in that order.
		return sort.stream().map(OrderWrapper::new).collect(Collectors.toList());
	}

	public static class OrderWrapper {
		private final Sort.Order order;

		public OrderWrapper(Sort.Order order) {
			this.order = order;
		}

		public Sort.Direction getDirection() {
			return order.getDirection();
		}

		public String getProperty() {
			return order.getProperty();
		}

		/**
		 * Both flags pass through, so serialized output repeats the direction as booleans.
		 */
		public boolean isAscending() {
			return order.isAscending();
		}

		public boolean isDescending() {
			return order.isDescending();
		}
	}
}
