package br.com.ralronex.core.utils.web;

import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

/**
 * Response headers of file downloads.
 */
public final class HeaderUtil {

	private HeaderUtil() {
	}

	/**
	 * Marks the response as a PDF shown in the browser under the given file name.
	 */
	public static void addPdfHeadersToResponse(HttpServletResponse response, String fileName) {
		addFileHeadersToResponse(response, MediaType.APPLICATION_PDF_VALUE, fileName);
	}

	/**
	 * Sets the content type and the inline content disposition with the file name.
	 */
	public static void addFileHeadersToResponse(HttpServletResponse response, String contentType, String fileName) {
		response.setContentType(contentType);
		if (fileName != null) {
			// a plain filename for ASCII names, the RFC 5987 encoded form for the others
			ContentDisposition disposition = StandardCharsets.US_ASCII.newEncoder().canEncode(fileName)
					? ContentDisposition.inline().filename(fileName).build()
					: ContentDisposition.inline().filename(fileName, StandardCharsets.UTF_8).build();
			response.setHeader(HttpHeaders.CONTENT_DISPOSITION, disposition.toString());
		}
	}
}
