/*
 * Lists the classpath locations of the DBUnit XML datasets for the compras module, 28 files in
 * all. The class holds only this static list, which callers take through getConfig.
 */
package br.com.ralronex.portaltransparencia.config;

public final class DBUnitComprasConfig {

    /**
     * Private constructor: the class is never instantiated, and getConfig is reached statically.
     */
    private DBUnitComprasConfig() {}

    /**
     * A new array is built on each call, so a caller that sorts or changes its copy does not
     * affect later callers. A new dataset is added by putting its path into this array, and the
     * entries are returned in the order written.
     */
    public static String[] getConfig() {
        return new String[] {
            "classpath:/db/dbunit/compras/Arquivo.xml",
            "classpath:/db/dbunit/compras/ClAdjudicacao.xml",
            "classpath:/db/dbunit/compras/ClAnaliseVencedor.xml",
            "classpath:/db/dbunit/compras/ClAta.xml",
            "classpath:/db/dbunit/compras/ClAtaPregao.xml",
            "classpath:/db/dbunit/compras/ClContrato.xml",
            "classpath:/db/dbunit/compras/ClContratoArquivo.xml",
            "classpath:/db/dbunit/compras/ClContratoAtoContratual.xml",
            "classpath:/db/dbunit/compras/ClCotacao.xml",
            "classpath:/db/dbunit/compras/ClDocumentacao.xml",
            "classpath:/db/dbunit/compras/ClHomologacao.xml",
            "classpath:/db/dbunit/compras/ClLicitacao.xml",
            "classpath:/db/dbunit/compras/ClLicitacaoArquivo.xml",
            "classpath:/db/dbunit/compras/ClLicitacaoFornecedor.xml",
            "classpath:/db/dbunit/compras/ClLicitacaoPublicacao.xml",
            "classpath:/db/dbunit/compras/ClListaArquivos.xml",
            "classpath:/db/dbunit/compras/ClFornecedorDocumentacao.xml",
            "classpath:/db/dbunit/compras/ClOrgaoPublicacao.xml",
            "classpath:/db/dbunit/compras/ClMembro.xml",
            "classpath:/db/dbunit/compras/ClMidiasOnline.xml",
            "classpath:/db/dbunit/compras/ClParecer.xml",
            "classpath:/db/dbunit/compras/ClTipoPublicacao.xml",
            "classpath:/db/dbunit/compras/Entidade.xml",
            "classpath:/db/dbunit/compras/Exercicio.xml",
            "classpath:/db/dbunit/compras/Pessoa.xml",
            "classpath:/db/dbunit/compras/PessoaDocumentacao.xml",
            "classpath:/db/dbunit/compras/TipoLicitacao.xml",
            "classpath:/db/dbunit/compras/ClAcompanhamento.xml"
        };
    }
}
