/*
 * Builds the administration parameters and returns them as a new map from parameter code to a
 * PortalParametroContabil. Most of them are show or hide switches for tabs, menus and details of
 * bids, contracts, works and vehicles. Entity-specific entries are keyed with the passed entidade
 * and exercicio, and they are produced only when entidade is not the NAO_DEPENDE_ENTIDADE marker.
 * The remaining entries are keyed with both shared markers on every call. Each value also carries
 * a fixed Portuguese description.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

public class CreatorParametrosAdministracao implements CreatorParametros {

    /**
     * The map is created fresh on each call and is owned by the caller. For every entry, the map
     * key equals the code placed as the third part of that entry's PortalParametroPK, so looking
     * up by code and reading the stored key give the same code.
     */
    @Override
    public Map<Long, PortalParametroContabil> create(final Long entidade, final Long exercicio) {
        final Map<Long, PortalParametroContabil> parametros = new HashMap<>();

        // With entidade equal to NAO_DEPENDE_ENTIDADE, only the generic entries further down are
        // returned. Any other value enters this block, including null, since equals never matches
        // null. Inside the block, exercicio is copied into every key, so the same entity in two
        // fiscal years gets two separate sets of keys.
        if (!Parametros.NAO_DEPENDE_ENTIDADE.equals(entidade)) {
            // Entidade e Exercicio especificos (Depende da entidade e do exercicio)
            parametros.put(Parametros.PARAM_EMPENHOS, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_EMPENHOS), "Mostrar Empenhos"));
            parametros.put(Parametros.PARAM_IMPUGNACOES_RECURSOS, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_IMPUGNACOES_RECURSOS), "Mostrar Impugnações e Recursos"));
            parametros.put(Parametros.PARAM_EDITAL, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_EDITAL), "Mostrar Tab Edital de Licitações"));
            parametros.put(Parametros.PARAM_ATA, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ATA), "Mostrar Tab Ata de Licitações"));
            parametros.put(Parametros.PARAM_DOCUMENTOS_ATA, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_DOCUMENTOS_ATA), "Mostrar Documentos de Ata de Licitações"));
            parametros.put(Parametros.PARAM_CONTRATOS, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_CONTRATOS), "Mostrar Tab Contratos de Licitações"));
            parametros.put(Parametros.PARAM_DOCUMENTOS_CONTRATOS, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_DOCUMENTOS_CONTRATOS), "Mostrar Documentos de Contratos de Licitações"));
            parametros.put(Parametros.PARAM_DOCUMENTOS_CONTRATOS, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_DOCUMENTOS_CONTRATOS), "Mostrar Documentos de Contratos de Licitações"));
            parametros.put(Parametros.PARAM_HOMOLOGACOES, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_HOMOLOGACOES), "Mostrar Tab Homologações de Licitações"));
            parametros.put(Parametros.PARAM_HOMOLOGACOES, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_HOMOLOGACOES), "Mostrar Tab Homologações de Licitações"));
            parametros.put(Parametros.PARAM_ADJUDICACOES, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_ADJUDICACOES), "Mostrar Tab Adjudicações de Licitações"));
            parametros.put(Parametros.PARAM_COTACOES, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_COTACOES), "Mostrar Tab Cotações de Licitações"));
            parametros.put(Parametros.PARAM_PARECERES, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_PARECERES), "Mostrar Tab Pareceres de Licitações"));
            parametros.put(Parametros.PARAM_PROPOSTA_PRECOS, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_PROPOSTA_PRECOS), "Mostrar Tab Proposta de Preços de Licitações"));
            parametros.put(Parametros.PARAM_CERTIDOES, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_CERTIDOES), "Mostrar Tab Certidões de Licitações"));
            parametros.put(Parametros.PARAM_PUBLICACOES, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_PUBLICACOES), "Mostrar Tab Publicações de Licitações"));
            parametros.put(Parametros.PARAM_MIDIAS, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_MIDIAS), "Mostrar Mídias Online no detalhe de Licitações"));
            parametros.put(Parametros.PARAM_VISUALIZA_MIDIAS_ONLINE_EM_DESTAQUE, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_VISUALIZA_MIDIAS_ONLINE_EM_DESTAQUE), "Visualiza Mídias Online em destaque"));
            // This identification switch is per entity and year. The PARAM_SOLICITACAO_NOTIFICACAO
            // switch, which shows the notification request, is generic and is set further down.
            // The two can therefore take their values at different levels.
            parametros.put(Parametros.PARAM_OBRIGAR_IDENTIFICACAO, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_OBRIGAR_IDENTIFICACAO), "Obrigar identificação para Solicitar Notificação"));
            parametros.put(Parametros.PARAM_CENTROCUSTO_MOVIMENTACAO, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_CENTROCUSTO_MOVIMENTACAO),
                            "Mostrar somente centro custo de origem com movimentação"));
            parametros.put(Parametros.PARAM_LICITACOES_PARTICIPANTES, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_LICITACOES_PARTICIPANTES), "Mostrar menu Participantes"));
            // The contract detail switches are keyed per entity and year like the bid tabs above,
            // so each fiscal year has its own key for them.
            parametros.put(Parametros.PARAM_CONTRATO_ITENS_CONTRATADOS, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_CONTRATO_ITENS_CONTRATADOS), "Mostrar Itens Contratados"));
            parametros.put(Parametros.PARAM_CONTRATO_EMPENHOS, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_CONTRATO_EMPENHOS), "Mostrar Empenhos dos Contratos"));
            parametros.put(Parametros.PARAM_DATAENTREGAPROPOSTAS_LICITACAO, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_DATAENTREGAPROPOSTAS_LICITACAO),
                            "Mostrar Data de Entrega de Propostas na Licitação"));
            // The works entries are only laid out differently in the source; their keys still use
            // the passed entidade and exercicio.
            parametros.put(Parametros.PARAM_PLANILHA_OBRAS,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_PLANILHA_OBRAS), "Mostrar Planilhas das Obras"));
            parametros.put(Parametros.PARAM_EXIBE_OBRAS_SEM_VINCULO_TCE,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_EXIBE_OBRAS_SEM_VINCULO_TCE),
                            "Exibe no Obras que não tem vinculo com o TCE"));
            parametros.put(Parametros.PARAM_EXIBE_OBRAS_NUMERO_SEI,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_EXIBE_OBRAS_NUMERO_SEI),
                            "Exibe no Obras o Número SEI"));
            parametros.put(Parametros.PARAM_EXIBE_DADOS_IMOVEIS_OBRAS,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio, Parametros.PARAM_EXIBE_DADOS_IMOVEIS_OBRAS),
                            "Exibe Dados de Localização de Imóveis"));
            // The vehicle switches are the last entity-specific entries. An entry added after this
            // closing brace would be generic and would be returned even for the marker entity.
            parametros.put(Parametros.PARAM_VEICULOS_MOVIMENTADOS, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_VEICULOS_MOVIMENTADOS), "Mostrar Todos os Veículos Movimentados"));
            parametros.put(Parametros.PARAM_GASTOS_VEICULOS, new PortalParametroContabil(
                    new PortalParametroPK(entidade, exercicio, Parametros.PARAM_GASTOS_VEICULOS), "Mostrar Gastos com Veículos"));
        }

        // Entidade Nao Depende e Generica (Nao depende da entidade)
        parametros.put(Parametros.PARAM_IDARQUIVO_MANUAL_FORNECEDOR, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_IDARQUIVO_MANUAL_FORNECEDOR),
                        "ID Arquivo do Manual do Fornecedor"));
        // The generic entries ignore both arguments because their keys always use
        // NAO_DEPENDE_ENTIDADE and NAO_DEPENDE_EXERCICIO. Every call therefore returns equal keys
        // for them, whatever entity or year is asked for.
        parametros.put(Parametros.PARAM_SOLICITACAO_NOTIFICACAO, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_SOLICITACAO_NOTIFICACAO),
                        "Mostrar Solicitar Notificação"));
        // This filter on the current exercise is itself global, so it is not tied to the exercicio
        // argument passed to this method.
        parametros.put(Parametros.PARAM_FILTRAR_PROC_ADM_EXERCICIO_ATUAL, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_FILTRAR_PROC_ADM_EXERCICIO_ATUAL),
                        "Filtrar apenas Licitações de Processo Administrativo do exercício atual"));
        // The bid ordering switch likewise uses only the markers, so every entity shares one
        // value.
        parametros.put(Parametros.PARAM_BUSCA_LICITACAO_ORDENADO_PROC_ADM, new PortalParametroContabil(
                new PortalParametroPK(Parametros.NAO_DEPENDE_ENTIDADE, Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_BUSCA_LICITACAO_ORDENADO_PROC_ADM),
                        "Ordena licitações por Processo Administrativo"));

        // For the marker entity the map holds only the generic entries; for any other entity it
        // holds both groups.
        return parametros;
    }

}
