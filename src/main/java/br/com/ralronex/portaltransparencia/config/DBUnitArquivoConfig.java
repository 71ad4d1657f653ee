/*
 * Returns a new one-element array holding the classpath path of the only arquivo DBUnit dataset.
 */
package br.com.ralronex.portaltransparencia.config;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class DBUnitArquivoConfig {

    public static String[] getConfig() {
        return new String[]{
                "classpath:/db/dbunit/arquivo/Arquivo.xml",
        };
    }
}
