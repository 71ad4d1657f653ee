/*
 * Builds the default set of licitação parameters for one entity and fiscal year, as a map from
 * parameter id to a PortalParametroContabil whose composite key ends with that same id. The single
 * create method does all the work and keeps no state between calls. Entity-scoped entries are
 * added only when entidade is not NAO_DEPENDE_ENTIDADE. Global entries keyed by the entity- and
 * year-independent markers are added on every call. A caller asking with NAO_DEPENDE_ENTIDADE
 * therefore gets only the global entries.
 */
package br.com.ralronex.portaltransparencia.enums.creators.impl;

import static br.com.ralronex.portaltransparencia.admportal.domain.Parametros.*;

import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroPK;
import br.com.ralronex.portaltransparencia.enums.creators.CreatorParametros;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so one instance can serve any number of entity and year pairs, including from
 * different threads.
 */
public class CreatorParametrosLicitacao implements CreatorParametros {

    /**
     * Each call returns a new mutable HashMap that the caller owns. The entidade and exercicio
     * arguments go into every entity-scoped key unchanged, so a null exercicio ends up inside each
     * of those keys.
     */
    @Override
    public Map<Long, PortalParametroContabil> create(Long entidade, Long exercicio) {
        // HashMap gives no ordering, so callers must look entries up by id rather than rely on
        // insertion order.
        Map<Long, PortalParametroContabil> parametros = new HashMap<>();

        // Calling equals on the constant means a null entidade does not throw. Since equals
        // returns false for null, a null entidade takes this branch and is stored as null in each
        // key. For example, create(5L, 2024L) fills this block, while create(NAO_DEPENDE_ENTIDADE,
        // 2024L) skips it entirely.
        if (!NAO_DEPENDE_ENTIDADE.equals(entidade)) {
            // Every entry here follows one pattern: the map key and the third PortalParametroPK
            // component are the same constant, so a lookup by id returns a parameter whose key
            // already names it. The string is the parameter's description.
            parametros.put(PARAM_EMPENHOS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_EMPENHOS), "Mostrar Empenhos"));

            parametros.put(PARAM_IMPUGNACOES_RECURSOS,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_IMPUGNACOES_RECURSOS),
                            "Mostrar Impugnações e Recursos"));

            parametros.put(PARAM_EDITAL, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_EDITAL),
                    "Mostrar Tab Edital de Licitações"));

            parametros.put(PARAM_ATA, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_ATA),
                    "Mostrar Tab Ata de Licitações"));

            parametros.put(PARAM_DOCUMENTOS_ATA,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_DOCUMENTOS_ATA),
                            "Mostrar Documentos de Ata de Licitações"));

            parametros.put(PARAM_CONTRATOS, new PortalParametroContabil(new PortalParametroPK(entidade,
                            exercicio, PARAM_CONTRATOS),
                    "Mostrar Tab Contratos de Licitações"));

            parametros.put(PARAM_DOCUMENTOS_CONTRATOS,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_DOCUMENTOS_CONTRATOS),
                            "Mostrar Documentos de Contratos de Licitações"));

            parametros.put(PARAM_DOCUMENTOS_CONTRATOS,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_DOCUMENTOS_CONTRATOS),
                            "Mostrar Documentos de Contratos de Licitações"));

            parametros.put(PARAM_HOMOLOGACOES,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_HOMOLOGACOES),
                            "Mostrar Tab Homologações de Licitações"));

            parametros.put(PARAM_HOMOLOGACOES,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_HOMOLOGACOES),
                            "Mostrar Tab Homologações de Licitações"));

            parametros.put(PARAM_ADJUDICACOES, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_ADJUDICACOES),
                    "Mostrar Tab Adjudicações de Licitações"));

            parametros.put(PARAM_COTACOES, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_COTACOES),
                    "Mostrar Tab Cotações de Licitações"));

            parametros.put(PARAM_PARECERES, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_PARECERES),
                    "Mostrar Tab Pareceres de Licitações"));

            parametros.put(PARAM_PROPOSTA_PRECOS,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_PROPOSTA_PRECOS),
                            "Mostrar Tab Proposta de Preços de Licitações"));

            parametros.put(PARAM_CERTIDOES, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_CERTIDOES),
                    "Mostrar Tab Certidões de Licitações"));

            parametros.put(PARAM_PUBLICACOES, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_PUBLICACOES),
                    "Mostrar Tab Publicações de Licitações"));

            parametros.put(PARAM_MIDIAS,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_MIDIAS),
                            "Mostrar Mídias Online no detalhe de Licitações"));

            // Same pattern as the entries above: it is keyed by its own id and scoped to the given
            // entity and year.
            parametros.put(PARAM_VISUALIZA_MIDIAS_ONLINE_EM_DESTAQUE,
                            new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                                    PARAM_VISUALIZA_MIDIAS_ONLINE_EM_DESTAQUE),
                                    "Visualiza Mídias Online em destaque"));

            // Entity-scoped, so it is produced only when a real entity is passed, unlike the
            // global notification entry put after the block.
            parametros.put(PARAM_OBRIGAR_IDENTIFICACAO,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_OBRIGAR_IDENTIFICACAO),
                            "Obrigar identificação para Solicitar Notificação"));

            parametros.put(PARAM_CENTROCUSTO_MOVIMENTACAO,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_CENTROCUSTO_MOVIMENTACAO),
                            "Mostrar somente centro custo de origem com movimentação"));

            parametros.put(PARAM_LICITACOES_PARTICIPANTES,
                    new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_LICITACOES_PARTICIPANTES),
                            "Mostrar menu Participantes"));

            parametros.put(PARAM_CONTRATO_ITENS_CONTRATADOS, new PortalParametroContabil(new PortalParametroPK(entidade,
                            exercicio, PARAM_CONTRATO_ITENS_CONTRATADOS),
                    "Mostrar Itens Contratados"));

            parametros.put(PARAM_CONTRATO_EMPENHOS, new PortalParametroContabil(new PortalParametroPK(entidade, exercicio,
                            PARAM_CONTRATO_EMPENHOS),
                    "Mostrar Empenhos dos Contratos"));

            // The PortalParametroPK arguments are wrapped differently here, but the key still
            // holds entidade, exercicio and the id in that order.
            parametros.put(PARAM_DATAENTREGAPROPOSTAS_LICITACAO, new PortalParametroContabil(new PortalParametroPK(
                            entidade, exercicio, PARAM_DATAENTREGAPROPOSTAS_LICITACAO),
                    "Mostrar Data de Entrega de Propostas na Licitação"));

            parametros.put(PARAM_VEICULOS_MOVIMENTADOS, new PortalParametroContabil(new PortalParametroPK(
                            entidade, exercicio, PARAM_VEICULOS_MOVIMENTADOS),
                    "Mostrar Todos os Veículos Movimentados"));
        }

        // This entry is outside the if, so it is added for every entidade. Its key ignores both
        // arguments and uses NAO_DEPENDE_ENTIDADE and NAO_DEPENDE_EXERCICIO, so the entry is
        // identical whichever pair is requested. Because the global entries are put last, they
        // replace any entity entry stored under the same id.
        parametros.put(PARAM_IDARQUIVO_MANUAL_FORNECEDOR,
                new PortalParametroContabil(new PortalParametroPK(NAO_DEPENDE_ENTIDADE,
                        NAO_DEPENDE_EXERCICIO,
                        PARAM_IDARQUIVO_MANUAL_FORNECEDOR),
                        "ID Arquivo do Manual do Fornecedor"));

        // This is also global: the same independent markers are used, and it does not vary with
        // the arguments.
        parametros.put(PARAM_SOLICITACAO_NOTIFICACAO, new PortalParametroContabil(new PortalParametroPK(NAO_DEPENDE_ENTIDADE,
                        NAO_DEPENDE_EXERCICIO,
                        PARAM_SOLICITACAO_NOTIFICACAO),
                "Mostrar Solicitar Notificação"));

        // When entidade is NAO_DEPENDE_ENTIDADE, the map holds only the global entries.
        return parametros;
    }
}
