package br.com.ralronex.custos.client.dto.cube;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Result of a Cube.js load: the query as run, its rows (member name to value) and the annotation
 * describing each member.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CubeJsResponse {

	private Map<String, Object> query;

	private List<Map<String, Object>> data;

	private Map<String, Object> annotation;
}
