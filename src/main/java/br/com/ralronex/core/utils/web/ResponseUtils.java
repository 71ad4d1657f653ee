package br.com.ralronex.core.utils.web;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;

/**
 * Writing of file bytes to a servlet response.
 */
public final class ResponseUtils {

	private ResponseUtils() {
	}

	/**
	 * Writes the bytes as a PDF named {@code fileName}.
	 */
	public static void writePdfToResponse(HttpServletResponse response, byte[] arquivo, String fileName)
			throws IOException {
		HeaderUtil.addPdfHeadersToResponse(response, fileName);
		write(response, arquivo);
	}

	/**
	 * Writes the bytes as a file named {@code fileName.extensao}, with the content type that the
	 * extension gives (PDF when there is no extension or it is unknown).
	 */
	public static void writePdfToResponse(HttpServletResponse response, byte[] arquivo, String fileName,
			String extensao) throws IOException {
		if (extensao == null || extensao.isBlank()) {
			writePdfToResponse(response, arquivo, fileName);
			return;
		}
		String ext = extensao.trim();
		if (ext.startsWith(".")) {
			ext = ext.substring(1);
		}
		String nome = fileName + "." + ext;
		String contentType = MediaTypeFactory.getMediaType(nome).map(MediaType::toString)
				.orElse(MediaType.APPLICATION_PDF_VALUE);
		HeaderUtil.addFileHeadersToResponse(response, contentType, nome);
		write(response, arquivo);
	}

	private static void write(HttpServletResponse response, byte[] arquivo) throws IOException {
		response.setContentLength(arquivo.length);
		response.getOutputStream().write(arquivo);
		response.getOutputStream().flush();
	}
}
