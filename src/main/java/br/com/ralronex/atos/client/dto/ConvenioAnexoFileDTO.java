package br.com.ralronex.atos.client.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.text.Normalizer;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The stored file of a convenio attachment: its name, content type and bytes.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConvenioAnexoFileDTO {

	private String fileName;

	private String contentType;

	private byte[] file;

	/**
	 * The file name fit for a download header: accents removed and every character other than a
	 * letter, digit, dot, hyphen or underscore replaced by an underscore, so "Termo nº 1.pdf"
	 * gives "Termo_n_1.pdf". Null when there is no name.
	 */
	@JsonIgnore
	public String getFileNameFormated() {
		if (Objects.isNull(fileName)) {
			return null;
		}
		String semAcentos = Normalizer.normalize(fileName, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return semAcentos.replaceAll("[^A-Za-z0-9._-]+", "_");
	}
}
