/*
 * Static triple-DES helpers built on the BouncyCastle provider. A text key is hashed into a
 * 24-byte key, data is padded with EloPaddingUtils, encrypted in CBC mode with the fixed IV and
 * exposed as Base64; decryption reverses these steps and strips the padding. Overloads without a
 * key use a built-in default key. Failures inside the cipher methods are logged and rethrown as
 * CryptoException. Apart from the cipher, getNumeroDaSorte derives an integer from a date's
 * fields.
 */
package br.com.ralronex.core.crypto;

import br.com.ralronex.core.exception.CryptoException;
import br.com.ralronex.core.utils.EloPaddingUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Security;
import java.time.LocalDate;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;

public final class EloCrypto {
	
	private EloCrypto() {
		
	}
	
	private static final Log LOG = LogFactory.getLog(EloCrypto.class);
	
    static {
    	// Registers BouncyCastle only when no provider named BC is installed, because every
    	// getInstance call below names "BC"; without it those calls throw and surface as
    	// CryptoException.
    	if(Security.getProvider("BC") == null) {
    		Security.addProvider(new BouncyCastleProvider());
    	}
    }
    
    /**
     * Fixed 8-byte IV, one DESede block long, shared by encryption and decryption; both sides need
     * the same value for CBC to round-trip.
     */
    private static final byte[] KDESIV = {-1,-2,-3,-4,-81,-65,-49,-33};
    
    /**
     * Hashes the key text with SHA-256, which gives 32 bytes, and keeps the first 24 as the DESede
     * key; key.getBytes() uses the platform charset, so non-ASCII keys depend on that setting.
     */
    private static byte[] getKeyBytes(String key) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256", "BC");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			md.update(key.getBytes());
			byte [] dg = md.digest();
			bytes.write(dg,0,24);
			return bytes.toByteArray();
		} catch (Exception e) {
			LOG.error("Erro criptografando valor",e);
			throw new CryptoException("Erro criptografando valor", e);
		}
    }
	
	
	public static String cifra(final String string) {
		// Encodes with ISO-8859-1 to match decifra(String), so characters outside that set become
		// '?' and do not round-trip.
		return toBase64(cifra(string.getBytes(StandardCharsets.ISO_8859_1)));
	}
	
	 public static String cifraComCharSet(String string, Charset charset) {
	        // The caller must decrypt with the same charset, for example through
	        // decifraComCharSet, for the text to round-trip.
	        return toBase64(cifra(string.getBytes(charset)));
    }
	    
	
	public static String toBase64(final byte[] bytes) {
		return new String(Base64.encode(bytes));
	}

	public static byte[] fromBase64(final String base64) {
		return Base64.decode(base64);
	}
	
	/**
	 * Uses the built-in default key shared by every keyless overload.
	 */
	public static byte[] cifra(byte[] bytes) {
		return cifra(bytes, "CHANGE_ME_KEY");
	}
	
	
	public static byte[] cifra(byte[] bytes, String key) {
		try {
			
			SecretKeySpec kSpec = new SecretKeySpec(getKeyBytes(key),"DESede");
		    
		    IvParameterSpec iv = new IvParameterSpec(KDESIV, 0, KDESIV.length);
		    // NoPadding means the cipher adds nothing itself; padding comes from EloPaddingUtils
		    // here and is removed with the same class in decifra.
		    Cipher cf = Cipher.getInstance("DESede/CBC/NoPadding", "BC");
		    
		    cf.init(Cipher.ENCRYPT_MODE, kSpec, iv);
		    EloPaddingUtils pad = new EloPaddingUtils();
		    pad.addData(bytes);
		    ByteArrayInputStream bis = new ByteArrayInputStream(pad.getPaddedData());
		    
		    CipherInputStream is = new CipherInputStream(bis,cf);
		    try {
		    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
		    	int r = 0;
		    	do {
		    		// Sizing the buffer as available()+1 keeps each read at least one byte long,
		    		// so read returns -1 only at end of stream; the loop runs until then and skips
		    		// zero-byte reads.
		    		byte[] bfr = new byte[is.available()+1];
		    		r = is.read(bfr);
		    		if (r > 0)
		    			bos.write(bfr,0,r);
		    	} while (r>=0);
		    	return bos.toByteArray();
		    } finally {
		    	is.close();
		    }
		} catch (Exception e) {
			LOG.error("Erro criptografando valor",e);
			throw new CryptoException("Erro criptografando valor", e);
		}
	}
	
	
	public static String cifra(String string, String key) {
		// Unlike cifra(String), this uses the platform default charset, which pairs it with
		// decifra(String, String).
		return toBase64(cifra(string.getBytes(),key));
	}
	
	
	  /**
	     * 
	     * @param string Base64 encoded encrypted value
	     * @return decoded value
	     */
	    public static String decifra(String string) {
	        // Decrypts with the default key and rebuilds the text as ISO-8859-1, reversing
	        // cifra(String).
	        return new String(decifra(Base64.decode(string.getBytes())), StandardCharsets.ISO_8859_1);
		}

	
	private static byte[] decifra(byte[] bytes) {
		return decifra(bytes, "CHANGE_ME_KEY");
	}
	
	 /**
     * 
     * @param string Base64 encoded encrypted value
     * @return decoded value
     */
    public static String decifraComCharSet(String string,String charset) {
        return decifra(string, "CHANGE_ME_KEY", charset);
    }
	
	
	public static byte [] decifra(byte[] bytes, String key) {
		try {
			
			SecretKeySpec kSpec = new SecretKeySpec(getKeyBytes(key),"DESede");
		    
		    IvParameterSpec iv = new IvParameterSpec(KDESIV, 0, KDESIV.length);
		    Cipher cf = Cipher.getInstance("DESede/CBC/NoPadding", "BC");
		    
		    cf.init(Cipher.DECRYPT_MODE, kSpec, iv);
		    ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		    
		    CipherInputStream is = new CipherInputStream(bis,cf);
		    try {
		    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
		    	int r = 0;
		    	do {
		    		byte[] bfr = new byte[is.available()+1];
		    		r = is.read(bfr);
		    		if (r > 0)
		    			bos.write(bfr,0,r);
		    	} while (r>=0);
		        // Unpadding runs on the full decrypted buffer, mirroring the padding that cifra
		        // applies before encrypting.
		        EloPaddingUtils pad = new EloPaddingUtils();
		        pad.addData(bos.toByteArray());
		    	return pad.getUnpaddedData();
		    } finally {
		    	is.close();
		    }
		} catch (Exception e) {
			LOG.error("Erro descriptografando valor", e);
			throw new CryptoException("Erro descriptografando valor", e);
		}
	}
	

	public static String decifra(String string, String key) {
		// Uses the platform default charset, matching cifra(String, String).
		return new String(decifra(Base64.decode(string.getBytes()), key));
	}

	public static String decifra(String string, String key, String charset) {
		try {
			// An unknown charset name raises UnsupportedEncodingException, which is rewrapped with
			// the name in the message.
			return new String(decifra(Base64.decode(string.getBytes()), key), charset);
		} catch (UnsupportedEncodingException uee) {
			LOG.error(String.format("Erro ao descriptografar valor com chartset %s", charset), uee);
			throw new CryptoException(String.format("Erro ao descriptografar valor com chartset %s", charset), uee);
		}
	}
	
	public static int getNumeroDaSorte() {
		return getNumeroDaSorte(LocalDate.now());
	}
	
	public static int getNumeroDaSorte(LocalDate data) {
		// getValue() gives 1 for Monday through 7 for Sunday, so getPrimo always finds a case and
		// its default of 0 is never reached from here.
		int dayOfWeek = data.getDayOfWeek().getValue();
		int year = data.getYear();
		int month = data.getMonth().getValue();
		int day = data.getDayOfMonth();
		int primo = getPrimo(dayOfWeek);
		// For a Tuesday (dayOfWeek 2, prime 17) on day 10 of month 3, the product is 10*17*(2*3) =
		// 1020, and year+17 is added to it.
		return (day * primo * (dayOfWeek * month)) + (year + primo);
	}

	private static int getPrimo(int dayOfWeek) {
		switch(dayOfWeek) {
		case 1:
			return 97;
		case 2:
			return 17;
		case 3:
			return 53;
		case 4:
			return 11;
		case 5:
			return 73;
		case 6:
			return 13;
		case 7:
			return 83;
		default:
			return 0;
		}
	}
	
}
