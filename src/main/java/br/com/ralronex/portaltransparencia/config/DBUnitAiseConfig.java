/*
 * Supplies the classpath locations of the DBUnit XML dataset files under /db/dbunit/aise/ as one
 * string array. The class holds no state: a private Lombok-generated constructor and the final
 * modifier leave only the static getConfig method usable. The list covers general tables such as
 * Entidade, Exercicio, Pessoa and Bairro, plus runs of files whose names start with Rh, Obra and
 * Trib, and a few others such as CGAto and TipoDocumentoLegal.
 */
package br.com.ralronex.portaltransparencia.config;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

/**
 * Lombok generates a private no-argument constructor, so no instance can be created from outside
 * and the class serves only as a holder for the static method.
 */
@NoArgsConstructor(access = AccessLevel.PRIVATE)
public final class DBUnitAiseConfig {

    /**
     * Builds a fresh array on each call, so a caller that edits or reorders its copy does not
     * change what later callers get. The entries keep the order written here, with Bairro.xml last
     * after the Trib files, and any consumer that walks the array in sequence sees them in that
     * order.
     */
    public static String[] getConfig() {
        // All 56 entries use the classpath: prefix with a leading slash and sit in the same aise
        // folder; a new dataset is added by putting another path string at the wanted position in
        // this list.
        return new String[]{
                "classpath:/db/dbunit/aise/Entidade.xml",
                "classpath:/db/dbunit/aise/Exercicio.xml",
                "classpath:/db/dbunit/aise/Pessoa.xml",
                "classpath:/db/dbunit/aise/RhLotacao.xml",
                "classpath:/db/dbunit/aise/RhDefinicaoClasse.xml",
                "classpath:/db/dbunit/aise/RhClasse.xml",
                "classpath:/db/dbunit/aise/RhCargo.xml",
                "classpath:/db/dbunit/aise/RhClassificacaoCargo.xml",
                "classpath:/db/dbunit/aise/RhQuadroSalarial.xml",
                "classpath:/db/dbunit/aise/RhGrupoOcupacional.xml",
                "classpath:/db/dbunit/aise/RhGrupoOcupacionalNivel.xml",
                "classpath:/db/dbunit/aise/RhGrupoOcupacionalFaixa.xml",
                "classpath:/db/dbunit/aise/RhCargoFaixa.xml",
                "classpath:/db/dbunit/aise/RhGrupoOcupacionalCompetencia.xml",
                "classpath:/db/dbunit/aise/RhFuncionario.xml",
                "classpath:/db/dbunit/aise/RhMovimentacaoPessoal.xml",
                "classpath:/db/dbunit/aise/RhProgramacaoPremio.xml",
                "classpath:/db/dbunit/aise/RhAfastamento.xml",
                "classpath:/db/dbunit/aise/RhMovimentacaoAfastamento.xml",
                "classpath:/db/dbunit/aise/RhEvento.xml",
                "classpath:/db/dbunit/aise/RhEventoCalculo.xml",
                "classpath:/db/dbunit/aise/RhTipoFolha.xml",
                "classpath:/db/dbunit/aise/RhFechamentoContabil.xml",
                "classpath:/db/dbunit/aise/RhFichaFinanceira.xml",
                "classpath:/db/dbunit/aise/RhLocalDeTrabalho.xml",
                "classpath:/db/dbunit/aise/RhHorarioTrabalho.xml",
                "classpath:/db/dbunit/aise/RhFuncao.xml",
                "classpath:/db/dbunit/aise/RhMovimentacaoOutros.xml",
                "classpath:/db/dbunit/aise/RhTipoMovimentacao.xml",
                "classpath:/db/dbunit/aise/RhMovimentacaoLegal.xml",
                "classpath:/db/dbunit/aise/RhHistoricoFuncionario.xml",
                "classpath:/db/dbunit/aise/ObraEmpresaContratoAditivo.xml",
                "classpath:/db/dbunit/aise/ObraAcompanhamento.xml",
                "classpath:/db/dbunit/aise/ObraOrdemServico.xml",
                "classpath:/db/dbunit/aise/ObraOrdemPlanilhaOrcamento.xml",
                "classpath:/db/dbunit/aise/ObraBem.xml",
                "classpath:/db/dbunit/aise/ObraEmpresaContrato.xml",
                "classpath:/db/dbunit/aise/ObraTipoAcompanhamento.xml",
                "classpath:/db/dbunit/aise/ObraLaudoMedicao.xml",
                "classpath:/db/dbunit/aise/CGAto.xml",
                "classpath:/db/dbunit/aise/ObraAcompanhamentoImagem.xml",
                "classpath:/db/dbunit/aise/ObraTipoPlanilhaOrcamento.xml",
                "classpath:/db/dbunit/aise/TribDebitoParcelaReceita.xml",
                "classpath:/db/dbunit/aise/TribDebitoParcela.xml",
                "classpath:/db/dbunit/aise/TribCadastroGeral.xml",
                "classpath:/db/dbunit/aise/TribSituacaoParcela.xml",
                "classpath:/db/dbunit/aise/TribTipoSituacaoParcela.xml",
                "classpath:/db/dbunit/aise/TribProtesto.xml",
                "classpath:/db/dbunit/aise/TribTipoCadastro.xml",
                "classpath:/db/dbunit/aise/TribCadastroImobiliario.xml",
                "classpath:/db/dbunit/aise/TribGuiaRecolhimento.xml",
                "classpath:/db/dbunit/aise/TribPagamentoLote.xml",
                "classpath:/db/dbunit/aise/TipoDocumentoLegal.xml",
                "classpath:/db/dbunit/aise/TribReceita.xml",
                "classpath:/db/dbunit/aise/TribDebito.xml",
                "classpath:/db/dbunit/aise/Bairro.xml"
        };
    }
}
