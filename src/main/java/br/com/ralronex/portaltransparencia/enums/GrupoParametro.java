/*
 * Groups configuration parameter ids into named sections of the portal. Each section pairs a
 * lowercase key, the array of Parametros ids that belong to it and a CreatorParametros for that
 * section. Jackson reads and writes a group as its key alone: getGrupo supplies the JSON value,
 * and fromValue maps an incoming string back to a constant. Callers look a group up by key, then
 * use getIds or getIdsAsSet to pick its parameters and getCreator to get the section's creator.
 * The id lists overlap, so one parameter can belong to several groups.
 */
package br.com.ralronex.portaltransparencia.enums;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosAcessoInformacao;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosAdministracao;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosConfiguracaoGeral;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosContabilidade;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosESIC;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosLGPD;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosLegislacao;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosLeiAto;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosPessoal;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosResumoAnual;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosSubvencaoTermo;
import br.com.ralronex.portaltransparencia.enums.creators.impl.CreatorParametrosTributacao;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.collect.Sets;

import java.util.Set;

/**
 * Constant order matters only to values(), which fromValue scans from ADMINISTRACAO down to
 * RESUMO_ANUAL; the keys are distinct even ignoring case, so the first match is the only one.
 */
public enum GrupoParametro {
    /**
     * Arguments follow the constructor order: key, id array, creator.
     * PARAM_IDARQUIVO_MANUAL_FORNECEDOR in this list is also listed under ARQUIVOS.
     */
    ADMINISTRACAO("administracao", new Long[]{
                    Parametros.PARAM_EMPENHOS,
                    Parametros.PARAM_EDITAL,
                    Parametros.PARAM_ATA,
                    Parametros.PARAM_DOCUMENTOS_ATA,
                    Parametros.PARAM_CONTRATOS,
                    Parametros.PARAM_DOCUMENTOS_CONTRATOS,
                    Parametros.PARAM_HOMOLOGACOES,
                    Parametros.PARAM_ADJUDICACOES,
                    Parametros.PARAM_COTACOES,
                    Parametros.PARAM_PARECERES,
                    Parametros.PARAM_PROPOSTA_PRECOS,
                    Parametros.PARAM_CERTIDOES,
                    Parametros.PARAM_PUBLICACOES,
                    Parametros.PARAM_MIDIAS,
                    Parametros.PARAM_IDARQUIVO_MANUAL_FORNECEDOR,
                    Parametros.PARAM_SOLICITACAO_NOTIFICACAO,
                    Parametros.PARAM_OBRIGAR_IDENTIFICACAO,
                    Parametros.PARAM_CENTROCUSTO_MOVIMENTACAO,
                    Parametros.PARAM_IMPUGNACOES_RECURSOS,
                    Parametros.PARAM_LICITACOES_PARTICIPANTES,
                    Parametros.PARAM_VISUALIZA_MIDIAS_ONLINE_EM_DESTAQUE,
                    Parametros.PARAM_CONTRATO_ITENS_CONTRATADOS,
                    Parametros.PARAM_CONTRATO_EMPENHOS,
                    Parametros.PARAM_DATAENTREGAPROPOSTAS_LICITACAO,
                    Parametros.PARAM_SUSPENSAO_FORNECEDORES,
                    Parametros.PARAM_PLANILHA_OBRAS,
                    Parametros.PARAM_EXIBE_OBRAS_SEM_VINCULO_TCE,
                    Parametros.PARAM_EXIBE_OBRAS_NUMERO_SEI,
                    Parametros.PARAM_VEICULOS_MOVIMENTADOS,
                    Parametros.PARAM_GASTOS_VEICULOS,
                    Parametros.PARAM_FILTRAR_PROC_ADM_EXERCICIO_ATUAL,
                    Parametros.PARAM_BUSCA_LICITACAO_ORDENADO_PROC_ADM,
            Parametros.PARAM_EXIBE_DADOS_IMOVEIS_OBRAS},
            new CreatorParametrosAdministracao()),
    /**
     * The key is the run-together "leiato", so fromValue accepts "LeiAto" or "LEIATO" but not
     * "lei_ato" or "lei-ato".
     */
    LEI_ATO(
            "leiato", new Long[] {Parametros.PARAM_LEI_ATOS_TERCEIRO, Parametros.PARAM_LEI_ATOS_AISE,
            Parametros.PARAM_LEI_ATOS_CONTABIL, Parametros.PARAM_LEI_ATOS_LEGISLATIVO, Parametros.PARAM_USA_LEGISLATIVO,
            Parametros.PARAM_LEI_ATOS_CONSULTA},
            new CreatorParametrosLeiAto()
    ), TRIBUTACAO(
            "tributacao", new Long[] {Parametros.PARAM_DIVIDAATIVA_FONTE_DE_DADOS,
            Parametros.PARAM_DIVIDAATIVA_VALOR, Parametros.PARAM_DIVIDA_ATIVA_SOMENTE_AJUIZADO,
            Parametros.PARAM_ARRECADACAO_RECEITAS, Parametros.PARAM_ARRECADACAO_GUIAS,
            Parametros.PARAM_DIVIDA_ATIVA_CPFCNPJ_COMPLETO, Parametros.PARAM_DIVIDA_ATIVA_NOME_COMPLETO
    },
    new CreatorParametrosTributacao()
    ),
    /**
     * Like LEI_ATO and TRIBUTACAO, PESSOAL shares none of its ids with another group.
     */
    PESSOAL(
            "pessoal",
                new Long[] {Parametros.PARAM_SALARIO_BASE, Parametros.PARAM_PROVENTOS, Parametros.PARAM_DESCONTOS,
                            Parametros.PARAM_SALARIO_LIQUIDO, Parametros.PARAM_PROVENTOS_DETALHE,
                            Parametros.PARAM_DESCONTOS_DETALHE, Parametros.PARAM_WEBSERVICE_MARINGA,
                            Parametros.PARAM_MOSTRA_SECRETARIA_DIRIA, Parametros.PARAM_MOSTRA_CARGO_DIARIA,
                            Parametros.PARAM_IRRF_PREVIDENCIA, Parametros.PARAM_APENAS_DESCONTOS_OFICIAIS,
                            Parametros.PARAM_MOSTRA_REDUTOR_CONSTITUCIONAL, Parametros.PARAM_MOSTRA_OUTROS_PROVENTOS,
                            Parametros.PARAM_DETALHA_OUTROS_PROVENTOS, Parametros.PARAM_MOSTRA_FUNCIONAL_FINANCEIRO,
                            Parametros.PARAM_MOSTRA_FUNCAO_GRATIFICADA, Parametros.PARAM_MOSTRAR_PROCESSO_ADM,
                            Parametros.PARAM_HABILITA_INTEGRACAO_OXYFOLHA, Parametros.PARAM_MOSTRA_NUMERO_ANO_ATO,
                            Parametros.PARAM_EXIBE_REMUNERACAO_LISTAGEM_SERVIDOR
                },
            new CreatorParametrosPessoal()),
    /**
     * Two ids are shared, PARAM_IDARQUIVO_SIC_FISICO with ARQUIVOS and
     * PARAM_SOLICITACAO_ANONIMA_ESIC with ESIC, so each appears in both groups' id sets.
     */
    ACESSO_INFORMACAO("acessoinformacao",
            new Long[] {
                    Parametros.PARAM_ATENDIMENTO_ORGAO, Parametros.PARAM_ATENDIMENTO_ENDERECO,
                    Parametros.PARAM_ATENDIMENTO_CIDADE, Parametros.PARAM_ATENDIMENTO_TELEFONE,
                    Parametros.PARAM_ATENDIMENTO_EMAIL, Parametros.PARAM_ATENDIMENTO_EXPEDIENTE,
                    Parametros.PARAM_RESPONSAVEL_LAI, Parametros.PARAM_MAIL_HOST,
                    Parametros.PARAM_MAIL_PORT, Parametros.PARAM_MAIL_USERNAME, Parametros.PARAM_MAIL_PASSWORD,
                    Parametros.PARAM_IDARQUIVO_SIC_FISICO, Parametros.PARAM_SOLICITACAO_ANONIMA_ESIC,
            Parametros.PARAM_HABILITAR_PROTOCOLO_TLS}, new CreatorParametrosAcessoInformacao()
    ),
    /**
     * Passes null as creator, so getCreator returns null for this group and a caller must check
     * for null before using it. Each of its seven ids also appears in another group:
     * ADMINISTRACAO, CONFIGURACAO_GERAL, LEGISLACAO, ACESSO_INFORMACAO, CONTABILIDADE or LGPD.
     */
    ARQUIVOS( "arquivos",
            new Long[]{Parametros.PARAM_IDARQUIVO_MANUAL_FORNECEDOR, Parametros.PARAM_IDARQUIVO_AJUDA,
                    Parametros.PARAM_INSTRUCAO_NORMATIVA, Parametros.PARAM_IDARQUIVO_LAI,
                    Parametros.PARAM_IDARQUIVO_SIC_FISICO, Parametros.PARAM_IDARQUIVO_MEDIDAS_ADOTADAS,
                    Parametros.PARAM_IDARQUIVO_LGPD}, null),
    /**
     * Both ids are also in the ARQUIVOS list.
     */
    LEGISLACAO("legislacao", new Long[]{Parametros.PARAM_INSTRUCAO_NORMATIVA, Parametros.PARAM_IDARQUIVO_LAI},
            new CreatorParametrosLegislacao()),
    /**
     * PARAM_IDARQUIVO_LGPD is shared with ARQUIVOS.
     */
    LGPD("lgpd", new Long[]{Parametros.PARAM_LGPD_LINK, Parametros.PARAM_IDARQUIVO_LGPD,
            Parametros.PARAM_RESPONSAVEL_LGPD}, new CreatorParametrosLGPD()),
    ESIC("esic", new Long[] {
            Parametros.PARAM_FORMULARIO_MENSAGEM,
            Parametros.PARAM_SOLICITACAO_ANONIMA_ESIC,
            Parametros.PARAM_ESIC_PROPRIO,
            Parametros.PARAM_ID_UNIDADE_SEI,
            Parametros.PARAM_ID_TIPO_PROCEDIMENTO_SEI,
            Parametros.PARAM_TEMPLATE_DOCUMENTO_SEI,
            Parametros.PARAM_CODIGO_TIPO_SERIE_SEI,
            Parametros.PARAM_NIVEL_ACESSO_PROCEDIMENTO_SEI,
            Parametros.PARAM_ID_HIPOTESE_LEGAL_SEI,
            Parametros.PARAM_INTERESSADOS_PROCESSO_SEI,
            Parametros.PARAM_ESTATISTICAS_ESIC_MANUAL
    }, new CreatorParametrosESIC()),
    /**
     * The key "geral" differs from the constant name, so the JSON value is "geral" and
     * fromValue("configuracao_geral") throws; lookups must go through the key, not name().
     */
    CONFIGURACAO_GERAL("geral", new Long[]{
                Parametros.PARAM_ENTIDADE_AISE,
                Parametros.PARAM_ENTIDADE_PROTOCOLO,
                Parametros.PARAM_IDARQUIVO_AJUDA,
                Parametros.PARAM_REDES_SOCIAIS_FACEBOOK,
                Parametros.PARAM_REDES_SOCIAIS_INSTAGRAM,
                Parametros.PARAM_REDES_SOCIAIS_TWITTER,
                Parametros.PARAM_REDES_SOCIAIS_WHATSAPP,
                Parametros.PARAM_REDES_SOCIAIS_YOUTUBE,
                Parametros.PARAM_HABILITAR_RECAPTCHA,
                Parametros.PARAM_HABILITAR_LOG_ACESSO,
                Parametros.PARAM_NAO_FILTRAR_CONTRATO_EXERCICIO_PADRAO,
            Parametros.PARAM_DEMONSTRA_CONTRATO_VIGENTES_POR_PADRAO}, new CreatorParametrosConfiguracaoGeral()),
    /**
     * PARAM_IDARQUIVO_MEDIDAS_ADOTADAS is shared with ARQUIVOS.
     */
    CONTABILIDADE("contabilidade", new Long[]{Parametros.PARAM_IDARQUIVO_MEDIDAS_ADOTADAS,
            Parametros.PARAM_MOSTRA_SUBVENCOES, Parametros.PARAM_MOSTRA_ALVARAS,
            Parametros.PARAM_EM_LIQUIDACAO, Parametros.PARAM_NOTAS_EXTRAS,
            Parametros.PARAM_NAO_VALIDA_DESPESA_DIARIA, Parametros.PARAM_ATAS_AUDIENCIA,
            Parametros.PARAM_NOTAS_FISCAIS, Parametros.PARAM_ITENS_EMPENHO, Parametros.PARAM_ANULACOES,
            Parametros.PARAM_LIQUIDACOES, Parametros.PARAM_PAGAMENTOS, Parametros.PARAM_RETENCOES},
            new CreatorParametrosContabilidade()),
    /**
     * Hyphenated keys such as "subvencao-termo" and "resumo-anual" must arrive with the hyphen,
     * since fromValue normalises nothing but case.
     */
    SUBVENCAO_TERMO("subvencao-termo", new Long[]{
            Parametros.PARAM_CONSULTA_AUTENTICIDADE_SUBVENCOES_TERMOS}, new CreatorParametrosSubvencaoTermo()),
    RESUMO_ANUAL("resumo-anual", new Long[]{Parametros.PARAM_RESUMO_ANUAL_EXIBIR_REPASSES, Parametros.PARAM_RESUMO_ANUAL_VARIACAO_EMPENHADO,
            Parametros.PARAM_RESUMO_ANUAL_VARIACAO_LIQUIDADO, Parametros.PARAM_RESUMO_ANUAL_VARIACAO_PAGO,
            Parametros.PARAM_RESUMO_ANUAL_EXIBIR_EMPENHADO, Parametros.PARAM_RESUMO_ANUAL_EXIBIR_LIQUIDADO,
            Parametros.PARAM_RESUMO_ANUAL_EXIBIR_PAGO, Parametros.PARAM_RESUMO_ANUAL_CONSIDERA_RETENCAO}, new CreatorParametrosResumoAnual())

    ;


    /**
     * Lookup key matched by fromValue and written as the JSON value.
     */
    private final String grupo;
    /**
     * Null only for ARQUIVOS.
     */
    private final CreatorParametros creator;
    /**
     * Stored as passed to the constructor, with no copy; getIds hands out this same array.
     */
    private final Long[] ids;

    GrupoParametro(String grupo, Long[] ids, CreatorParametros creator) {
        this.grupo = grupo;
        this.ids = ids;
        this.creator = creator;
    }

    /**
     * Linear scan over values() that compares keys with equalsIgnoreCase, so for example "Pessoal"
     * returns PESSOAL. Jackson calls it to turn a JSON string into a constant.
     */
    @JsonCreator
    public static final GrupoParametro fromValue(String grupo) {
        for (GrupoParametro grupoParametro : values()) {
            if (grupoParametro.getGrupo().equalsIgnoreCase(grupo)) {
                return grupoParametro;
            }
        }
        // Reached when nothing matches, including a null argument, because equalsIgnoreCase(null)
        // is false for every key; the formatted message then ends with null.
        throw new IllegalArgumentException(String.format("Grupo Parâmetro não encontrado para a descrição: %s", grupo));
    }

    /**
     * Returns the array held by the constant rather than a copy, so every caller shares the same
     * array.
     */
    public Long[] getIds() {
        return this.ids;
    }

    /**
     * Builds a new mutable HashSet through Guava on each call, so callers can change it without
     * touching the enum. Order is not kept, and any repeated id would collapse to one entry.
     */
    public Set<Long> getIdsAsSet() {
        return Sets.newHashSet(this.ids);
    }

    @JsonValue
    public String getGrupo() {
        return grupo;
    }

    public CreatorParametros getCreator() {
        return creator;
    }
}
