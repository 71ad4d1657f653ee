/*
 * Writes a Sort as a JSON array with one element per order, and Jackson serializes each
 * SortWrapper.OrderWrapper through its getters.
 */
package br.com.ralronex.portaltransparencia.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.springframework.data.domain.Sort;

public class SortJsonSerializer extends JsonSerializer<Sort> {

	@Override
	public void serialize(Sort value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
		SortWrapper sortListWrapper = new SortWrapper(value);
        gen.writeStartArray();
        // Each element carries direction, property, ascending and descending; a Sort with no
        // orders writes an empty array.
        for (SortWrapper.OrderWrapper order : sortListWrapper.getOrders()) {
            gen.writeObject(order);
        }
        gen.writeEndArray();
		
	}
	
	/**
	 * Reports Sort as the handled type, so this serializer can be matched without being told the
	 * class.
	 */
	public Class<Sort> handledType() {
		return Sort.class;
	}

}
