package br.com.ralronex.core.jpa.hibernate.interceptor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;

/**
 * Dirty check that leaves out values changed only in form: a number with another scale
 * (10.5 and 10.50) or a date read back as another Date subclass with the same instant. Those
 * properties are not written again on flush; every other property is dirty when its Hibernate
 * type says the values differ. Collections are left to Hibernate's own collection flush.
 *
 * Hibernate creates it from its class name (hibernate.ejb.interceptor), so it keeps a public
 * no-argument constructor and no state.
 */
public class DirtyCustomInterceptor extends EmptyInterceptor {

	private static final long serialVersionUID = 1L;

	@Override
	public int[] findDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState,
			String[] propertyNames, Type[] types) {
		// Without a loaded state Hibernate's own check decides.
		if (previousState == null || currentState == null) {
			return null;
		}
		List<Integer> dirty = new ArrayList<>();
		for (int i = 0; i < currentState.length; i++) {
			if (types[i].isCollectionType()) {
				continue;
			}
			if (isDirty(currentState[i], previousState[i], types[i])) {
				dirty.add(i);
			}
		}
		return dirty.stream().mapToInt(Integer::intValue).toArray();
	}

	private boolean isDirty(Object current, Object previous, Type type) {
		if (current == previous) {
			return false;
		}
		if (current == null || previous == null) {
			return true;
		}
		if (current instanceof BigDecimal && previous instanceof BigDecimal) {
			return ((BigDecimal) current).compareTo((BigDecimal) previous) != 0;
		}
		if (current instanceof Date && previous instanceof Date) {
			return ((Date) current).getTime() != ((Date) previous).getTime();
		}
		return !type.isEqual(current, previous);
	}

}
