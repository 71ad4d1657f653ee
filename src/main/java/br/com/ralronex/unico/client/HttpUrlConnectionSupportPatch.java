package br.com.ralronex.unico.client;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Arrays;

import lombok.extern.slf4j.Slf4j;

/**
 * HttpURLConnection, the default Feign client, refuses the PATCH method. apply() adds PATCH to the
 * methods it accepts, once for the whole JVM, so the unico clients can send partial updates.
 */
@Slf4j
public class HttpUrlConnectionSupportPatch {

	private static final String PATCH = "PATCH";

	private static final String METHODS_FIELD = "methods";

	/**
	 * Adds PATCH to HttpURLConnection's accepted methods when it is not there yet. When the JVM
	 * does not allow the change, it logs a warning and leaves the methods as they are.
	 */
	public synchronized void apply() {
		try {
			Field methodsField = HttpURLConnection.class.getDeclaredField(METHODS_FIELD);
			sun.misc.Unsafe unsafe = unsafe();
			Object base = unsafe.staticFieldBase(methodsField);
			long offset = unsafe.staticFieldOffset(methodsField);
			String[] methods = (String[]) unsafe.getObjectVolatile(base, offset);
			if (Arrays.asList(methods).contains(PATCH)) {
				return;
			}
			String[] withPatch = Arrays.copyOf(methods, methods.length + 1);
			withPatch[methods.length] = PATCH;
			unsafe.putObjectVolatile(base, offset, withPatch);
		} catch (ReflectiveOperationException | RuntimeException e) {
			log.warn("Não foi possível habilitar o método PATCH no HttpURLConnection: {}", e.getMessage());
		}
	}

	private static sun.misc.Unsafe unsafe() throws ReflectiveOperationException {
		Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		return (sun.misc.Unsafe) theUnsafe.get(null);
	}
}
