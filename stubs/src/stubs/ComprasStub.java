/*
 * Answers the purchases service's routes from collections loaded once into the data map, and
 * registers them in three groups plus the plan and supplier routes. Most list routes pass through
 * a selection helper (licitacoes, contratos, obras) that picks rows by the request's parameters,
 * then through Rsql.sort and Data.page. Dependent collections are joined to the selected rows by
 * their ids. The com* helpers copy each row before adding derived totals, so the reads leave the
 * loaded rows unchanged. The only write, salvarInteressado, is synchronized because it removes and
 * adds entries in the shared interessados list. first() and the recurso route turn a missing
 * detail into a 404 response instead of null.
 */
package stubs;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the purchases service (compras, prefix /compras-api), as the portal's clients of
 * br.com.ralronex.adm.compras.client read it: licitacoes and everything published with them
 * (LicitacaoClient, AdjudicacaoClient, HomologacaoClient, AutorizacaoClient, RecursoClient,
 * NaturezaProcedimentoModalidadeClient), contracts with their amendments and responsible people
 * (ContratoClient, IntervencaoContratoClient, AditivoClient, ResponsavelClient), the annual
 * contracting plans (PcaClient), public works and their map (ObrasClient, ObrasMapaClient), and the
 * interested suppliers it records (InteressadoClient). Rows are filtered by the request's
 * parameters (or RSQL "search"), sorted and paged by page/size/sort; the rows that belong to a
 * licitacao, contract or work carry its id (licitacaoId, contratoId, obraId) and are found through
 * it; counts and totals are computed from the rows. Data: stubs/data/compras.json.
 */
public class ComprasStub implements StubServer.Stub {

    /** Situations of a public work: the service's names and the portal's codes. */
    private static final Map<String, String> SITUACOES_OBRA = Map.of("ANDAMENTO", "1", "PARALISADO", "2", "CONCLUIDO", "3",
            "CANCELADO", "4", "CADASTRO_INDEVIDO", "5", "RESCINDIDA", "6", "NAO_INICIADA", "7");

    private final Map<String, List<Map<String, Object>>> data = Data.load("compras");

    @Override
    public String prefix() {
        return "/compras-api";
    }

    @Override
    public void routes(StubServer.Routes r) {
        rotasLicitacoes(r);
        rotasContratos(r);
        rotasObras(r);

        // PcaClient.findAll / findOne / findItens (FindPcaParamsDTO)
        r.get("/api/pca-portal", req -> Data.page(Rsql.sort(pcas(req), req), req));
        r.get("/api/pca-portal/pca", req -> first(pcas(req)));
        r.get("/api/pca-portal/itens", req -> Data.page(Rsql.sort(
                Data.filter(data.get("pcaItens"), req, "entidade", "exercicio", "planoContratacao", "dataPca"), req), req));

        // InteressadoClient.saveInteressado(InteressadoPortalDTO): records it, with ids, and answers the record
        r.post("/api/interessados-portal", req -> salvarInteressado(req));
    }

    private void rotasLicitacoes(StubServer.Routes r) {
        // LicitacaoClient.findAll(FindLicitacaoPortalParamsDTO, pageable)
        r.get("/api/licitacoes-portal", req -> Data.page(Rsql.sort(comTotais(pesquisarLicitacoes(req)), req), req));
        // LicitacaoClient.findOne
        r.get("/api/licitacoes-portal/licitacao", req -> first(comTotais(licitacoes(req))));
        // LicitacaoClient: what is published with the licitacoes the params name
        for (String[] route : new String[][] {{"pareceres", "pareceres"}, {"cotacoes", "cotacoes"}, {"midias", "midias"},
                {"publicacoes", "publicacoes"}, {"certidoes", "certidoes"}, {"precos", "precos"}, {"recursos", "recursosLicitacao"}}) {
            r.get("/api/licitacoes-portal/" + route[0], req -> daLicitacao(req, route[1]));
        }
        // LicitacaoClient.findAtasRegistroPreco / findAtasLicitacao: the atas of kind R (registro de preco) or L (licitacao)
        r.get("/api/licitacoes-portal/atas-registro-preco", req -> keep(daLicitacao(req, "atas"), a -> "R".equals(a.get("tipoAta"))));
        r.get("/api/licitacoes-portal/atas", req -> keep(daLicitacao(req, "atas"), a -> "L".equals(a.get("tipoAta"))));
        // LicitacaoClient.findUltimaAtualizacao(FindExercicioParamsDTO)
        r.get("/api/licitacoes-portal/ultima-atualizacao", req -> ultimaAtualizacao(req, "licitacoes"));
        // LicitacaoClient.findArquivos(entidade, exercicio, tipoLicitacao, licitacao)
        r.get("/api/licitacoes-portal/arquivos", req -> Data.filter(data.get("arquivosLicitacao"), req,
                "entidade", "exercicio", "tipoLicitacao", "licitacao"));
        // LicitacaoClient.findDistinctSituacao()
        r.get("/api/licitacoes-portal/situacoes", req -> data.get("licitacoes").stream().map(l -> l.get("situacao"))
                .filter(Objects::nonNull).map(String::valueOf).collect(Collectors.toCollection(TreeSet::new)));
        // LicitacaoClient.findTiposLicitacao()
        r.get("/api/licitacoes-portal/tipos-licitacao", req -> data.get("tiposLicitacao"));
        // LicitacaoClient.findProcessoAdministrativoProtocolo(processoAdmId)
        r.get("/api/licitacoes-portal/processos-administrativos/{processoAdmId}/protocolos",
                req -> keep(data.get("protocolos"), p -> req.path.get("processoAdmId").equals(p.get("processoAdmId"))));
        // LicitacaoClient.findAllParticipantesByParams(FindLicitacaoParticipanteParamsDTO, pageable)
        r.get("/api/licitacoes-portal/participantes", req -> Data.page(Rsql.sort(participantes(req), req), req));
        // LicitacaoClient.findAllLicitacoesByParticipante(participante, entidade, exercicio)
        r.get("/api/licitacoes-portal/participantes/{participante}", this::licitacoesDoParticipante);
        // LicitacaoClient.findAllByLicitacao(licitacaoId)
        r.get("/api/licitacoes-portal/{licitacaoId}/participantes",
                req -> keep(data.get("participantes"), p -> req.path.get("licitacaoId").equals(p.get("licitacaoId"))));
        // NaturezaProcedimentoModalidadeClient.findNaturezasProcedimentoModalidade()
        r.get("/api/naturezas-procedimento-modalidade-portal", req -> data.get("naturezasProcedimentoModalidade"));

        // AdjudicacaoClient.findAdjudicacao(FindAdjudicacaoParamsDTO, nomeSchemaEloArquivo) / findAdjudicacoes / findAdjudicacaoArquivos
        r.get("/api/adjudicacoes-portal/adjudicacao", req -> first(comArquivos(Data.filter(data.get("adjudicacoes"), req,
                "entidade", "exercicio", "exercicioLicitacao", "tipoLicitacao", "licitacao", "pessoa"), "adjudicacaoArquivos")));
        r.get("/api/adjudicacoes-portal", req -> comArquivos(daLicitacao(req, "adjudicacoes"), "adjudicacaoArquivos"));
        r.get("/api/adjudicacoes-portal/arquivos", req -> Data.filter(data.get("adjudicacaoArquivos"), req,
                "entidade", "exercicio", "exercicioLicitacao", "tipoLicitacao", "licitacao", "pessoa"));
        // HomologacaoClient.findHomologacao(FindHomologacaoParamsDTO) / findHomologacoes / findHomologacaoArquivos
        r.get("/api/homologacoes-portal/homologacao", req -> first(comArquivos(Data.filter(data.get("homologacoes"), req,
                "entidade", "exercicio", "exercicioLicitacao", "tipoLicitacao", "licitacao", "pessoa"), "homologacaoArquivos")));
        r.get("/api/homologacoes-portal", req -> comArquivos(daLicitacao(req, "homologacoes"), "homologacaoArquivos"));
        r.get("/api/homologacoes-portal/arquivos", req -> Data.filter(data.get("homologacaoArquivos"), req,
                "entidade", "exercicio", "exercicioLicitacao", "tipoLicitacao", "licitacao", "pessoa"));
        // AutorizacaoClient.findAutorizacoes(FindLicitacaoPortalParamsDTO) / findAutorizacao(FindAutorizacaoPortalParamsDTO)
        r.get("/api/autorizacoes-portal", req -> daLicitacao(req, "autorizacoes"));
        r.get("/api/autorizacoes-portal/autorizacao", req -> first(Data.filter(data.get("autorizacoes"), req,
                "entidade", "exercicio", "numeroRequisicao")));
        // RecursoClient.findRecurso(id) / findArquivos(id)
        r.get("/api/recursos-portal/{id}", req -> {
            Object recurso = first(keep(data.get("recursos"), x -> req.path.get("id").equals(x.get("id"))));
            return recurso != null ? recurso : StubServer.Response.json(404, Map.of("message", "recurso " + req.path.get("id") + " not found"));
        });
        r.get("/api/recursos-portal/{id}/arquivos",
                req -> keep(data.get("recursoArquivos"), x -> req.path.get("id").equals(x.get("recursoId"))));
    }

    private void rotasContratos(StubServer.Routes r) {
        // ContratoClient.findContratos(FindContratoParamsDTO, pageable)
        r.get("/api/contratos-portal", req -> Data.page(Rsql.sort(comAditivos(contratos(req, true)), req), req));
        // ContratoClient.findContrato
        r.get("/api/contratos-portal/contrato", req -> first(comAditivos(contratos(req, true))));
        // ContratoClient.findArquivos
        r.get("/api/contratos-portal/arquivos", req -> doContrato(req, "contratoArquivos"));
        // ContratoClient.findListaTiposContrato(uf)
        r.get("/api/contratos-portal/tipos", req -> Data.filter(data.get("tiposContrato"), req, "uf"));
        // ContratoClient.findContratosLicitacao: the contracts of the licitacao (its own exercise, not the session's)
        r.get("/api/contratos-portal/licitacao", req -> comAditivos(contratos(req, req.param("exercicioLicitacao") == null)));
        // ContratoClient.findContratoByIdContrato
        r.get("/api/contratos-portal/id-contrato", req -> first(comAditivos(contratos(req, true))));
        // ContratoClient.findUltimaAtualizacao(FindExercicioParamsDTO)
        r.get("/api/contratos-portal/ultima-atualizacao", req -> ultimaAtualizacao(req, "contratos"));
        // IntervencaoContratoClient.findAllContratosByIntervencaoId(intervencaoId, entidadeId): the contracts of the work
        r.get("/api/intervencoes-contratos-portal/{intervencaoId}/{entidadeId}", req -> {
            Set<Object> ids = data.get("obras").stream().filter(o -> req.path.get("intervencaoId").equals(o.get("idOxy")))
                    .map(o -> o.get("uuidContrato")).collect(Collectors.toSet());
            return comAditivos(keep(data.get("contratos"), c -> ids.contains(c.get("id"))
                    && req.path.get("entidadeId").equals(String.valueOf(c.get("entidade")))));
        });

        // AditivoClient.findAditivos(FindContratoParamsDTO) / findAditivo(FindAditivoParamsDTO)
        r.get("/api/aditivos-portal", req -> doContrato(req, "aditivos"));
        r.get("/api/aditivos-portal/aditivo", req -> first(Data.filter(data.get("aditivos"), req,
                "entidade", "exercicio", "numero", "sequencia", "tipoAto", "numeroContrato", "exercicioContrato")));

        // ResponsavelClient.findResponsaveis(FindContratoParamsDTO) / findAll(FindResponsavelParamsDTO, pageable) / findUltimaAtualizacao
        r.get("/api/responsaveis-portal/contrato", req -> doContrato(req, "responsaveis"));
        r.get("/api/responsaveis-portal", req -> Data.page(Rsql.sort(responsaveis(req), req), req));
        r.get("/api/responsaveis-portal/ultima-atualizacao", req -> ultimaAtualizacao(req, "responsaveis"));
    }

    private void rotasObras(StubServer.Routes r) {
        // ObrasClient.findObras(FindObrasParamsDTO, pageable) / findObra
        r.get("/api/obras-portal", req -> Data.page(Rsql.sort(comAcompanhamento(obras(req)), req), req));
        r.get("/api/obras-portal/obra", req -> first(comAcompanhamento(obras(req))));
        // ObrasClient.findMedicoes: measurements of the works, by exercicioMedicao and sequencia when given
        r.get("/api/obras-portal/medicoes", req -> {
            List<Map<String, Object>> rows = daObra(req, "medicoes");
            rows = byParam(rows, req.param("exercicioMedicao"), "exercicio");
            return byParam(rows, req.param("sequencia"), "sequencia");
        });
        // ObrasClient.findImagensMedicao: images of the measurement exercicioMedicao/sequencia names
        r.get("/api/obras-portal/imagens", req -> {
            List<Map<String, Object>> rows = daObra(req, "imagens");
            rows = byParam(rows, req.param("exercicioMedicao"), "exercicio");
            return byParam(rows, req.param("sequencia"), "acompanhamento");
        });
        // ObrasClient.findPlanilhas / findEmpenhos / findArquivos / findFontesRecursos / findResponsaveis
        for (String[] route : new String[][] {{"planilhas", "planilhas"}, {"empenhos", "obraEmpenhos"}, {"arquivos", "obraArquivos"},
                {"fontes-recursos", "fontesRecursos"}, {"responsaveis", "obraResponsaveis"}}) {
            r.get("/api/obras-portal/" + route[0], req -> daObra(req, route[1]));
        }
        // ObrasClient.findUltimaAtualizacao(FindObrasParamsDTO)
        r.get("/api/obras-portal/ultima-atualizacao", req -> ultimaAtualizacao(req, "obras"));
        // ObrasClient.findImoveis(idObra)
        r.get("/api/obras-portal/{idObra}/imoveis",
                req -> keep(data.get("obraImoveis"), i -> req.path.get("idObra").equals(i.get("idObraOxy"))));
        // ObrasMapaClient.findObrasMapa(entidade, search): the works of the entity with their properties, by the RSQL search
        r.get("/api/obras-mapa-portal", req -> Rsql.filter(mapa(req.param("entidade")), req.param("search")));
    }

    // ---- licitacoes

    /** The licitacoes the key parameters name (id alone when given). */
    private List<Map<String, Object>> licitacoes(StubServer.Request req) {
        List<Map<String, Object>> rows = data.get("licitacoes");
        if (req.param("id") != null) {
            return Data.filter(rows, req, "id");
        }
        rows = Data.filter(rows, req, "entidade", "tipoLicitacao", "licitacao", "numeroLicitacao");
        return "true".equals(req.param("ignoraExercicioLogado")) ? rows : Data.filter(rows, req, "exercicio");
    }

    /** The licitacoes of the search: the key parameters and the search's own filters. */
    private List<Map<String, Object>> pesquisarLicitacoes(StubServer.Request req) {
        List<Map<String, Object>> rows = licitacoes(req);
        rows = Data.filter(rows, req, "situacao", "natureza", "isCovid", "aplicaLei14133");
        rows = byParam(rows, req.param("modalidade"), "tipoLicitacao");
        rows = byParam(rows, req.param("numeroProcesso"), "protocolo");
        rows = byParam(rows, req.param("ataDeAdesao"), "ataAdesao");
        rows = contains(rows, req.param("objeto"), "objeto");
        rows = byParam(rows, Data.isoDate(req.param("dataAbertura")), "dataAbertura");
        rows = Data.between(rows, req, "dataAberturaInicio", "dataAberturaFim", "dataAbertura");
        rows = Data.between(rows, req, "dataAberturaMaior", null, "dataAbertura");
        String cnpjCpf = digits(req.param("cnpjCpf"));
        if (!cnpjCpf.isEmpty()) {
            Set<Object> ids = data.get("participantes").stream().filter(p -> cnpjCpf.equals(digits((String) p.get("cnpj"))))
                    .map(p -> p.get("licitacaoId")).collect(Collectors.toSet());
            rows = keep(rows, l -> ids.contains(l.get("id")));
        }
        return rows;
    }

    /** Licitacoes with what follows from their rows: totalVencido (sum homologated) and hasRecurso. */
    private List<Map<String, Object>> comTotais(List<Map<String, Object>> rows) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> licitacao : rows) {
            Map<String, Object> row = new LinkedHashMap<>(licitacao);
            Predicate<Map<String, Object>> dela = x -> Objects.equals(x.get("licitacaoId"), licitacao.get("id"));
            row.put("totalVencido", Data.sum(keep(data.get("homologacoes"), dela), "valorHomologado"));
            row.put("hasRecurso", data.get("recursosLicitacao").stream().anyMatch(dela) ? "S" : "N");
            result.add(row);
        }
        return result;
    }

    /** The rows of a collection that belong to the licitacoes the parameters name. */
    private List<Map<String, Object>> daLicitacao(StubServer.Request req, String collection) {
        Set<Object> ids = licitacoes(req).stream().map(l -> l.get("id")).collect(Collectors.toSet());
        return keep(data.get(collection), row -> ids.contains(row.get("licitacaoId")));
    }

    /** Adjudications or homologations, each with the number of its files (same licitacao and supplier). */
    private List<Map<String, Object>> comArquivos(List<Map<String, Object>> rows, String arquivos) {
        List<String> chave = List.of("entidade", "exercicioLicitacao", "tipoLicitacao", "licitacao", "pessoa");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>(row);
            copy.put("quantidadeArquivos", data.get(arquivos).stream()
                    .filter(a -> chave.stream().allMatch(k -> Objects.equals(String.valueOf(a.get(k)), String.valueOf(row.get(k))))).count());
            result.add(copy);
        }
        return result;
    }

    /** The distinct participants (by pessoa) of the licitacoes of the entity, exercise and number given. */
    private List<Map<String, Object>> participantes(StubServer.Request req) {
        Set<Object> ids = Data.filter(data.get("licitacoes"), req, "entidade", "exercicio", "numeroLicitacao").stream()
                .map(l -> l.get("id")).collect(Collectors.toSet());
        List<Map<String, Object>> rows = keep(data.get("participantes"), p -> ids.contains(p.get("licitacaoId")));
        rows = contains(rows, req.param("razaoSocial"), "razaoSocial");
        rows = contains(rows, req.param("nomeFantasia"), "nomeFantasia");
        String cpfcnpj = digits(req.param("cpfcnpj"));
        if (!cpfcnpj.isEmpty()) {
            rows = keep(rows, p -> cpfcnpj.equals(digits((String) p.get("cnpj"))));
        }
        Map<Object, Map<String, Object>> porPessoa = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            porPessoa.computeIfAbsent(row.get("pessoa"), k -> participante(row));
        }
        return new ArrayList<>(porPessoa.values());
    }

    private static Map<String, Object> participante(Map<String, Object> row) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (String field : List.of("entidade", "exercicio", "pessoa", "razaoSocial", "nomeFantasia", "cnpj")) {
            result.put(field, row.get(field));
        }
        return result;
    }

    /** One participant with the licitacoes of the entity (and exercise, when given) it took part in. */
    private Object licitacoesDoParticipante(StubServer.Request req) {
        String pessoa = req.path.get("participante");
        List<Map<String, Object>> dele = keep(data.get("participantes"), p -> pessoa.equals(String.valueOf(p.get("pessoa"))));
        if (dele.isEmpty()) {
            return null;
        }
        Set<Object> ids = dele.stream().map(p -> p.get("licitacaoId")).collect(Collectors.toSet());
        Map<String, Object> result = participante(dele.get(0));
        result.put("entidade", req.param("entidade") == null ? null : Long.valueOf(req.param("entidade")));
        result.put("exercicio", req.param("exercicio") == null ? null : Long.valueOf(req.param("exercicio")));
        result.put("licitacoes", comTotais(keep(Data.filter(data.get("licitacoes"), req, "entidade", "exercicio"), l -> ids.contains(l.get("id")))));
        return result;
    }

    // ---- contracts

    /**
     * The contracts the FindContratoParamsDTO selects (by id alone when given); exercicio, the
     * session's exercise, applies only when usaExercicio.
     */
    private List<Map<String, Object>> contratos(StubServer.Request req, boolean usaExercicio) {
        List<Map<String, Object>> rows = data.get("contratos");
        if (req.param("id") != null) {
            return Data.filter(rows, req, "id", "entidade");
        }
        rows = Data.filter(rows, req, "entidade", "tipoContrato", "contrato", "numeroContrato", "exercicioLicitacao",
                "numeroLicitacao", "tipoLicitacao", "idContrato", "rateio", "isCovid", "tipoAto");
        if (usaExercicio) {
            rows = Data.filter(rows, req, "exercicio");
        }
        rows = byParam(rows, req.param("exercicioContrato"), "exercicio");
        rows = byParam(rows, req.param("ataDeAdesao"), "ataAdesao");
        rows = contains(rows, req.param("nome"), "nome");
        rows = contains(rows, req.param("objeto"), "objeto");
        rows = Data.between(rows, req, "dataInicialAssinatura", "dataFinalAssinatura", "dataAssinatura");
        if ("true".equals(req.param("contratosVigentes"))) {
            String hoje = req.param("dataAtual") != null ? Data.isoDate(req.param("dataAtual")) : LocalDate.now().toString();
            rows = keep(rows, c -> Rsql.compareValues(c.get("vigencia") != null ? c.get("vigencia") : c.get("terminoVigencia"), hoje) >= 0
                    && Rsql.compareValues(c.get("inicioVigencia"), hoje) <= 0);
        }
        return rows;
    }

    /** Contracts with valorAditivo, the sum of their amendments. */
    private List<Map<String, Object>> comAditivos(List<Map<String, Object>> rows) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> contrato : rows) {
            Map<String, Object> row = new LinkedHashMap<>(contrato);
            row.put("valorAditivo", Data.sum(keep(data.get("aditivos"), a -> Objects.equals(a.get("contratoId"), contrato.get("id"))),
                    "valorAditivo"));
            result.add(row);
        }
        return result;
    }

    /** The rows of a collection that belong to the contracts the parameters name. */
    private List<Map<String, Object>> doContrato(StubServer.Request req, String collection) {
        Set<Object> ids = contratos(req, true).stream().map(c -> c.get("id")).collect(Collectors.toSet());
        return keep(data.get(collection), row -> ids.contains(row.get("contratoId")));
    }

    /** The responsible people the FindResponsavelParamsDTO selects. */
    private List<Map<String, Object>> responsaveis(StubServer.Request req) {
        List<Map<String, Object>> rows = Data.filter(data.get("responsaveis"), req,
                "entidade", "exercicio", "contrato", "numeroContrato", "exercicioContrato", "idContrato");
        String tipoAto = req.param("tipoAto");
        if (tipoAto != null) {
            String nome = "1".equals(tipoAto) ? "CONTRATO" : "2".equals(tipoAto) ? "ATA_REGISTRO_PRECO" : tipoAto;
            rows = keep(rows, x -> nome.equals(x.get("tipoAto")));
        }
        String gestor = req.param("gestor");
        if (gestor != null) {
            rows = keep(rows, x -> "S".equals(x.get("gestor")) == Boolean.parseBoolean(gestor));
        }
        rows = contains(rows, req.param("ocupante"), "ocupante");
        rows = Data.between(rows, req, "inicioVigencia", null, "inicioVigencia");
        rows = Data.between(rows, req, null, "fimVigencia", "terminoVigencia");
        if ("true".equals(req.param("somenteVigentes"))) {
            String hoje = LocalDate.now().toString();
            rows = keep(rows, x -> x.get("terminoVigencia") == null || Rsql.compareValues(x.get("terminoVigencia"), hoje) >= 0);
        }
        return rows;
    }

    // ---- plans

    /** The plans the FindPcaParamsDTO selects, each with its items and their total. */
    private List<Map<String, Object>> pcas(StubServer.Request req) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> pca : Data.filter(data.get("pca"), req, "entidade", "exercicio", "planoContratacao", "dataPca")) {
            Map<String, Object> row = new LinkedHashMap<>(pca);
            List<Map<String, Object>> itens = keep(data.get("pcaItens"), i -> List.of("entidade", "exercicio", "planoContratacao")
                    .stream().allMatch(k -> Objects.equals(i.get(k), pca.get(k))));
            row.put("itens", itens);
            row.put("valorTotal", Data.sum(itens, "valorTotal"));
            result.add(row);
        }
        return result;
    }

    // ---- works

    /** The works the FindObrasParamsDTO selects (by idOxy alone, within the entity, when given). */
    private List<Map<String, Object>> obras(StubServer.Request req) {
        List<Map<String, Object>> rows = data.get("obras");
        if (req.param("idOxy") != null) {
            return Data.filter(rows, req, "idOxy", "entidade");
        }
        rows = Data.filter(rows, req, "entidade", "idOrdemServico");
        rows = byParam(rows, req.param("exercicioObra") != null ? req.param("exercicioObra") : req.param("exercicio"), "exercicio");
        String situacao = req.param("situacao");
        if (situacao != null && !situacao.isEmpty()) {
            rows = keep(rows, o -> situacao.equals(o.get("situacao")) || situacao.equals(SITUACOES_OBRA.get(o.get("situacao"))));
        }
        String descricao = upper(req.param("descricaoObra"));
        if (!descricao.isEmpty()) {
            rows = keep(rows, o -> upper((String) o.get("descricao")).contains(descricao) || upper((String) o.get("objeto")).contains(descricao));
        }
        String empresa = upper(req.param("empresa"));
        if (!empresa.isEmpty()) {
            rows = keep(rows, o -> upper((String) o.get("empresa")).contains(empresa) || upper((String) o.get("empresas")).contains(empresa));
        }
        String bem = upper(req.param("descricaoBem"));
        if (!bem.isEmpty()) {
            Set<Object> ids = data.get("obraImoveis").stream().filter(i -> upper((String) i.get("descricao")).contains(bem))
                    .map(i -> i.get("idObraOxy")).collect(Collectors.toSet());
            rows = keep(rows, o -> ids.contains(o.get("idOxy")));
        }
        if (req.param("dataParalisacaoInicio") != null || req.param("dataParalisacaoFim") != null) {
            rows = keep(Data.between(rows, req, "dataParalisacaoInicio", "dataParalisacaoFim", "acompData"),
                    o -> o.get("tipoParalisacao") != null);
        }
        return Data.between(rows, req, "dataReinicioInicio", "dataReinicioFim", "acompPrevisaoReinicio");
    }

    /**
     * Works with what follows from their rows: percentual (sum of the measurements), existePlanilha
     * (number of spreadsheets), valorPago (commitments less cancellations plus their reversals) and
     * valorAditivo (amendments of the contract).
     */
    private List<Map<String, Object>> comAcompanhamento(List<Map<String, Object>> rows) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> obra : rows) {
            Map<String, Object> row = new LinkedHashMap<>(obra);
            Predicate<Map<String, Object>> dela = x -> Objects.equals(x.get("obraId"), obra.get("idOxy"));
            row.put("percentual", Data.sum(keep(data.get("medicoes"), dela), "percentual"));
            row.put("existePlanilha", data.get("planilhas").stream().filter(dela).count());
            List<Map<String, Object>> empenhos = keep(data.get("obraEmpenhos"), dela);
            row.put("valorPago", Data.sum(empenhos, "valor").subtract(Data.sum(empenhos, "valorAnulacoes"))
                    .add(Data.sum(empenhos, "valorEstornoAnulacoes")));
            row.put("valorAditivo", Data.sum(keep(data.get("aditivos"), a -> Objects.equals(a.get("contratoId"), obra.get("uuidContrato"))),
                    "valorAditivo"));
            result.add(row);
        }
        return result;
    }

    /** The rows of a collection that belong to the works the parameters name. */
    private List<Map<String, Object>> daObra(StubServer.Request req, String collection) {
        Set<Object> ids = obras(req).stream().map(o -> o.get("idOxy")).collect(Collectors.toSet());
        return keep(data.get(collection), row -> ids.contains(row.get("obraId")));
    }

    /**
     * The works of the entity for the map (ObrasMapaPortalDTO), each with its properties and their
     * last coordinates, and the intervencao/imovel paths the service's RSQL selectors name.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> mapa(String entidade) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> obra : keep(data.get("obras"), o -> String.valueOf(o.get("entidade")).equals(entidade))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("idOxy", obra.get("idOxy"));
            row.put("numero", obra.get("ordemServico"));
            row.put("objeto", obra.get("objeto"));
            row.put("situacao", obra.get("situacao"));
            row.put("percentual", obra.get("percentual"));
            row.put("codigoTCE", obra.get("codigoTCE"));
            row.put("dataBase", obra.get("dataBase"));
            row.put("dataInicio", obra.get("data"));
            row.put("dataPrevisaoTermino", obra.get("previsaoTermino"));
            row.put("valor", obra.get("valorIntervencao"));
            row.put("anoIntervencao", obra.get("exercicio"));
            // what the RSQL selectors of the service name: intervencao.* and imovel.* (the situation by name or code)
            Map<String, Object> intervencao = new LinkedHashMap<>();
            intervencao.put("objeto", obra.get("objeto"));
            intervencao.put("anoIntervencao", obra.get("exercicio"));
            intervencao.put("numero", obra.get("ordemServico"));
            intervencao.put("situacao", List.of(obra.get("situacao"), SITUACOES_OBRA.getOrDefault(obra.get("situacao"), "")));
            intervencao.put("contratos", List.of(Map.of("contrato", Map.of("empresa", Map.of("nomeFantasia", Objects.toString(obra.get("empresa"), ""))))));
            row.put("intervencao", intervencao);
            List<Map<String, Object>> imoveis = new ArrayList<>();
            for (Map<String, Object> imovel : keep(data.get("obraImoveis"), i -> Objects.equals(i.get("idObraOxy"), obra.get("idOxy")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("enderecoCompleto", List.of("logradouroDescricao", "numero", "complemento", "descricaoBairro", "cidadeDescricao", "uf")
                        .stream().map(imovel::get).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(", ")));
                List<Map<String, Object>> coordenadas = (List<Map<String, Object>>) imovel.getOrDefault("coordenadas", List.of());
                Map<String, Object> ultima = coordenadas.stream().max((a, b) -> Rsql.compareValues(a.get("data"), b.get("data"))).orElse(Map.of());
                item.put("latitude", ultima.get("latitude"));
                item.put("longitude", ultima.get("longitude"));
                item.put("intervencaoBemId", imovel.get("idOxy"));
                item.put("numeroTombamento", imovel.get("chapa"));
                item.put("descricao", imovel.get("descricao"));
                imoveis.add(item);
            }
            row.put("imoveis", imoveis);
            row.put("imovel", imoveis);
            result.add(row);
        }
        return result;
    }

    // ---- common

    /** The last updates of one part of the service (licitacoes, contratos, responsaveis, obras) in the entity. */
    private List<Map<String, Object>> ultimaAtualizacao(StubServer.Request req, String parte) {
        return keep(Data.filter(data.get("ultimasAtualizacoes"), req, "entidade"), u -> parte.equals(u.get("parte")));
    }

    /** Records an interested supplier: new ids for it and its supplier when they have none. */
    @SuppressWarnings("unchecked")
    private synchronized Object salvarInteressado(StubServer.Request req) {
        try {
            Map<String, Object> interessado = req.body(LinkedHashMap.class);
            List<Map<String, Object>> salvos = data.get("interessados");
            if (interessado.get("id") == null) {
                interessado.put("id", proximo(salvos, Function.identity()));
            }
            Object fornecedor = interessado.get("interessadoFornecedor");
            if (fornecedor instanceof Map && ((Map<String, Object>) fornecedor).get("id") == null) {
                ((Map<String, Object>) fornecedor).put("id", proximo(salvos, s -> (Map<String, Object>) s.get("interessadoFornecedor")));
            }
            salvos.removeIf(s -> Objects.equals(String.valueOf(s.get("id")), String.valueOf(interessado.get("id"))));
            salvos.add(interessado);
            return interessado;
        } catch (java.io.IOException e) {
            return StubServer.Response.json(400, Map.of("message", "invalid body: " + e.getMessage()));
        }
    }

    private static long proximo(Collection<Map<String, Object>> rows, Function<Map<String, Object>, Map<String, Object>> part) {
        return rows.stream().map(part).filter(Objects::nonNull).map(p -> p.get("id")).filter(Objects::nonNull)
                .mapToLong(id -> new BigDecimal(id.toString()).longValue()).max().orElse(0) + 1;
    }

    /** The first row, or 404 when none matches (the portal maps a detail without checking for null). */
    private static Object first(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? StubServer.Response.json(404, Map.of("message", "not found")) : rows.get(0);
    }

    private static List<Map<String, Object>> keep(List<Map<String, Object>> rows, Predicate<Map<String, Object>> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    /** The rows whose field equals the value of a parameter named otherwise (all rows without it). */
    private static List<Map<String, Object>> byParam(List<Map<String, Object>> rows, String value, String field) {
        return value == null || value.isEmpty() ? rows : keep(rows, row -> value.equals(String.valueOf(row.get(field))));
    }

    /** The rows whose text field contains the value, ignoring case (all rows without it). */
    private static List<Map<String, Object>> contains(List<Map<String, Object>> rows, String value, String field) {
        return value == null || value.isEmpty() ? rows : keep(rows, row -> upper((String) row.get(field)).contains(upper(value)));
    }

    private static String upper(String text) {
        return text == null ? "" : text.toUpperCase();
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
