/*
 * Holds a client's module configuration: client identity and state, one module plus a list,
 * database connection settings and string attributes. Jackson skips unknown JSON fields.
 */
package br.com.ralronex.console.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuloConfigDTO {

	private UUID id;
	private UUID clienteId;
	private String clienteNome;
	private String clienteTenant;
	private Boolean clienteAtivo;
	private String clienteUF;

	/**
	 * Starts as FALSE rather than null, so JSON that omits it still reads false.
	 */
	private Boolean clienteOnPremise = Boolean.FALSE;
	private Modulo modulo;
	private String jdbcUrl;
	private String username;
	private String password;

	private Integer poolSize;

	private Map<String, String> attributes;
	private List<Modulo> modulos = new ArrayList<>();

}
