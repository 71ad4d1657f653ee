/*
 * Result transformer that reduces each row to its first column value and returns the list itself
 * unchanged.
 */
package br.com.ralronex.core.jpa.support;

import java.util.List;

import org.hibernate.transform.ResultTransformer;

final class FirstColumnTransformer implements ResultTransformer {

    @Override
    public Object transformTuple(Object[] tuple, String[] aliases) {
        return tuple[0];
    }

    @SuppressWarnings("rawtypes")
    @Override
    public List transformList(List list) {
        return list;
    }
}
