/*
 * Lists the classpath locations of the DBUnit XML datasets under /db/dbunit/protoc/, returning a
 * new array from the static getConfig on each call; a private Lombok constructor and the final
 * modifier keep the class from being instantiated or extended.
 */
package br.com.ralronex.portaltransparencia.config;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class DBUnitProtocoloConfig {

    public static String[] getConfig() {
        // Holds 17 paths in a fixed order; the trailing comma after the last entry is allowed by
        // Java array initializers and adds no empty element.
        return new String[]{
                "classpath:/db/dbunit/protoc/Bairro.xml",
                "classpath:/db/dbunit/protoc/Cidade.xml",
                "classpath:/db/dbunit/protoc/EnderecoPessoa.xml",
                "classpath:/db/dbunit/protoc/Entidade.xml",
                "classpath:/db/dbunit/protoc/Logradouro.xml",
                "classpath:/db/dbunit/protoc/Parametros.xml",
                "classpath:/db/dbunit/protoc/Pessoa.xml",
                "classpath:/db/dbunit/protoc/Processo.xml",
                "classpath:/db/dbunit/protoc/Situacoes.xml",
                "classpath:/db/dbunit/protoc/TipoLogradouro.xml",
                "classpath:/db/dbunit/protoc/TiposProtocolo.xml",
                "classpath:/db/dbunit/protoc/Locais.xml",
                "classpath:/db/dbunit/protoc/Tramitacao.xml",
                "classpath:/db/dbunit/protoc/UnidadeFederacao.xml",
                "classpath:/db/dbunit/protoc/Exercicio_Mes.xml",
                "classpath:/db/dbunit/protoc/Assunto.xml",
                "classpath:/db/dbunit/protoc/Protocolo_Arquivos.xml",
        };
    }
}
