package br.com.ralronex.core.utils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Block padding (PKCS#5 style, blocks of 8 bytes) for ciphers used without padding: collect the
 * data with {@link #addData(byte[])}, then read it padded before encrypting, or unpadded after
 * decrypting.
 */
public class EloPaddingUtils {

	private static final int BLOCK_SIZE = 8;

	private final ByteArrayOutputStream data = new ByteArrayOutputStream();

	public void addData(byte[] bytes) {
		if (bytes != null) {
			data.write(bytes, 0, bytes.length);
		}
	}

	/**
	 * The data followed by 1 to 8 bytes, each holding the number of bytes added, so the length is
	 * a multiple of 8.
	 */
	public byte[] getPaddedData() {
		byte[] bytes = data.toByteArray();
		int pad = BLOCK_SIZE - (bytes.length % BLOCK_SIZE);
		byte[] padded = Arrays.copyOf(bytes, bytes.length + pad);
		Arrays.fill(padded, bytes.length, padded.length, (byte) pad);
		return padded;
	}

	/**
	 * The data without the padding bytes that {@link #getPaddedData()} added.
	 *
	 * @throws IllegalStateException when the data does not end in valid padding
	 */
	public byte[] getUnpaddedData() {
		byte[] bytes = data.toByteArray();
		if (bytes.length == 0 || bytes.length % BLOCK_SIZE != 0) {
			throw new IllegalStateException("Invalid padded data length: " + bytes.length);
		}
		int pad = bytes[bytes.length - 1] & 0xFF;
		if (pad < 1 || pad > BLOCK_SIZE) {
			throw new IllegalStateException("Invalid padding");
		}
		for (int i = bytes.length - pad; i < bytes.length; i++) {
			if ((bytes[i] & 0xFF) != pad) {
				throw new IllegalStateException("Invalid padding");
			}
		}
		return Arrays.copyOf(bytes, bytes.length - pad);
	}
}
