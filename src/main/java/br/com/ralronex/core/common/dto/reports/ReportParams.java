/*
 * Collects the input for a report. The main dataset is fixed at construction, and named parameters
 * and named sub-datasets are added through chained with-methods. The getters return the live maps,
 * so callers can also change them directly.
 */
package br.com.ralronex.core.common.dto.reports;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.ToString;

@ToString
public class ReportParams<T> {
	
	private final Map<String, Object> params = new HashMap<>();
	private final List<T> dataset;
	private final Map<String, List<?>> subDataSets = new HashMap<>();

	public ReportParams(List<T> dataset) {
		this.dataset = dataset;
	}

	public List<T> getDataset() {
		return dataset;
	}

	public Map<String, Object> getParams() {
		return params;
	}
	
	public Map<String, List<?>> getSubDataSets() {
		return subDataSets;
	}

	/**
	 * Reusing a key replaces the earlier value, as HashMap.put does; the same holds for
	 * withSubDataSet.
	 */
	public ReportParams<T> withParam(String key, Object value) {
		params.put(key, value);

		return this;
	}
	
	public ReportParams<T> withSubDataSet(String key, List<?> subDataSet) {
		subDataSets.put(key, subDataSet);
		
		return this;
	}
}
