package br.com.ralronex.core.web.advice;

import br.com.ralronex.core.json.EloFilterable;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.PropertyWriter;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.web.servlet.mvc.method.annotation.AbstractMappingJacksonResponseBodyAdvice;

/**
 * Cuts the JSON of the {@link EloFilterable} objects of a response to the fields named by the
 * request parameter {@code fields} (comma separated; a dotted path such as {@code empenho.numero}
 * keeps that field of a nested filterable object, a plain name keeps the whole field). Without the
 * parameter the response is written whole. Applications register it as a controller advice
 * (subclasses annotated with {@code @ControllerAdvice}).
 */
public class FilterJsonResponseAdvice extends AbstractMappingJacksonResponseBodyAdvice {

	public static final String FIELDS_PARAMETER = "fields";

	@Override
	protected void beforeBodyWriteInternal(MappingJacksonValue bodyContainer, MediaType contentType,
			MethodParameter returnType, ServerHttpRequest request, ServerHttpResponse response) {
		Set<String> fields = requestedFields(request);
		if (fields.isEmpty()) {
			return;
		}
		SimpleFilterProvider filters = new SimpleFilterProvider();
		filters.setFailOnUnknownId(false);
		filters.addFilter(EloFilterable.FILTER_NAME, new FieldPathFilter(fields));
		bodyContainer.setFilters(filters);
	}

	/**
	 * The field paths asked for by the request; empty when it names none.
	 */
	protected Set<String> requestedFields(ServerHttpRequest request) {
		if (!(request instanceof ServletServerHttpRequest)) {
			return Set.of();
		}
		String fields = ((ServletServerHttpRequest) request).getServletRequest().getParameter(FIELDS_PARAMETER);
		if (StringUtils.isBlank(fields)) {
			return Set.of();
		}
		return Arrays.stream(fields.split(","))
				.map(String::trim)
				.filter(StringUtils::isNotEmpty)
				.collect(Collectors.toSet());
	}

	/**
	 * Writes a property of a filterable object when its path (from the outermost filterable
	 * object) is asked for, lies on the way to a field asked for, or lies under one.
	 */
	static class FieldPathFilter extends SimpleBeanPropertyFilter {

		private final Set<String> fields;

		FieldPathFilter(Set<String> fields) {
			this.fields = fields;
		}

		@Override
		public void serializeAsField(Object pojo, JsonGenerator jgen, SerializerProvider provider, PropertyWriter writer)
				throws Exception {
			if (includes(pathOf(jgen, writer.getName()))) {
				writer.serializeAsField(pojo, jgen, provider);
			} else if (!jgen.canOmitFields()) {
				writer.serializeAsOmittedField(pojo, jgen, provider);
			}
		}

		private boolean includes(String path) {
			for (String field : fields) {
				if (field.equals(path) || field.startsWith(path + ".") || path.startsWith(field + ".")) {
					return true;
				}
			}
			return false;
		}

		/**
		 * The path of the property: the names of the enclosing filterable objects' fields (arrays
		 * skipped), then the property's name.
		 */
		private static String pathOf(JsonGenerator jgen, String name) {
			List<String> names = new LinkedList<>();
			names.add(name);
			JsonStreamContext context = jgen.getOutputContext();
			JsonStreamContext parent = context == null ? null : context.getParent();
			while (parent != null) {
				if (parent.inArray()) {
					parent = parent.getParent();
				} else if (parent.inObject() && parent.getCurrentValue() instanceof EloFilterable
						&& parent.getCurrentName() != null) {
					names.add(0, parent.getCurrentName());
					parent = parent.getParent();
				} else {
					break;
				}
			}
			return String.join(".", names);
		}
	}
}
