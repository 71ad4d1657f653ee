package br.com.ralronex.core.json.update;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One operation of a partial update (a JSON Patch operation, RFC 6902), as a PATCH request of
 * media type application/json-patch+json carries a list of them: {@code op} (add, remove,
 * replace, move, copy, test), {@code path} (JSON pointer to the field, e.g. /nome or
 * /endereco/cep), {@code value} (the JSON value) and, for move and copy, {@code from}.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class JsonUpdatePartial implements Serializable {

	private static final long serialVersionUID = 1L;

	private String op;
	private String path;
	private Object value;
	private String from;
}
