package br.com.ralronex.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.springframework.core.io.ClassPathResource;
import org.springframework.util.StreamUtils;

/**
 * Reading of files shipped on the classpath (SQL files, templates).
 */
public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * Reads a classpath resource (for example {@code db/sql/contab/empenho.sql}) as UTF-8 text.
	 *
	 * @throws UncheckedIOException when the resource does not exist or cannot be read
	 */
	public static String readResourceAsString(String path) {
		ClassPathResource resource = new ClassPathResource(path);
		try (InputStream in = resource.getInputStream()) {
			return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException("Could not read resource " + path, e);
		}
	}
}
