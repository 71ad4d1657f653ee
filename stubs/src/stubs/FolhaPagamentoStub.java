/*
 * Answers payroll queries from the JSON collections loaded once into data, joining rows by
 * entidade plus a code: funcionarios to cargos, classes and lotacoes, and lancamentos to eventos,
 * whose tipoEvento P or D decides earnings and deductions. Employment periods go through
 * vinculadoEntre against the asked year or month, or against today for workplace counts and
 * job-position counts, so those counts change with the clock. Most list routes filter by request
 * parameters, where an absent or empty parameter keeps every row, then sort and page through
 * Data.page. evento throws when a lancamento's event is missing, which fails any route that sums
 * pay.
 */
package stubs;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the payroll service (folha de pagamento, prefix /folha-pagamento-api), as the
 * portal's IntegracaoFolhaPortalTransparenciaClient reads it: the employees of each kind
 * (servidores, estagiarios, autonomos, inativos, pensionistas) with their record and monthly pay,
 * the work situations, the count by nature, the class definitions, the earnings and deductions of
 * a month, lent employees, outsourced workers, workplaces (lotacoes) with their employees and
 * amounts by event definition, and the staff table (quadro de pessoal: posts created per job
 * position and the posts its active employees fill; the job positions with their posts filled
 * today), the salary matrices with the bands of each vigencia and, for the entities that use them
 * (utilizaNovaMatriz), the new salary tables (quadros salariais). Pay comes from the payroll entries
 * (lancamentos): earnings (P) and deductions (D) of each month. Lists are filtered by the
 * request's parameters and paged by page/size. Data: stubs/data/folha-pagamento.json.
 */
public class FolhaPagamentoStub implements StubServer.Stub {

    private static final String BASE = "/integracao/portal-transparencia";

    /** Path part of each kind of employee and the kind in the data. */
    private static final Map<String, String> TIPOS = Map.of("servidores", "servidor", "estagiarios", "estagiario",
            "autonomos", "autonomo", "inativos", "inativo", "pensionistas", "pensionista");

    private final Map<String, List<Map<String, Object>>> data = Data.load("folha-pagamento");

    @Override
    public String prefix() {
        return "/folha-pagamento-api";
    }

    @Override
    public void routes(StubServer.Routes r) {
        r.get(BASE + "/servidores/total-por-classe", this::totalPorClasse);
        r.get(BASE + "/situacoes", req -> data.get("funcionarios").stream().map(f -> (String) f.get("situacao"))
                .distinct().sorted().collect(Collectors.toList()));
        r.get(BASE + "/definicoes-classe", req -> data.get("definicoesClasse"));
        for (Map.Entry<String, String> tipo : TIPOS.entrySet()) {
            // getServidores / getEstagiarios / getAutonomos / getInativos / getPensionistas(filtro, pageable)
            r.get(BASE + "/" + tipo.getKey(), req -> Data.page(listagem(tipo.getValue(), req), req));
            // getDadosServidor / getDadosEstagiario / ... (entidade, exercicio, matricula)
            r.get(BASE + "/" + tipo.getKey() + "/dados", req -> dados(tipo.getValue(), req));
        }
        r.get(BASE + "/vencimentos-descontos", this::vencimentosDescontos);
        r.get(BASE + "/cedidos", this::cedidos);
        r.get(BASE + "/terceirizados", this::terceirizados);
        r.get(BASE + "/lotacoes/verbas", req -> verbasPorLotacao(req, false));
        r.get(BASE + "/lotacoes/verbas/servidores", req -> verbasPorLotacao(req, true));
        r.get(BASE + "/lotacoes", this::lotacoes);
        r.get(BASE + "/lotacoes/{idLotacao}/servidores", this::servidoresDaLotacao);
        r.get(BASE + "/quadro-pessoal", this::quadroPessoal);
        // findAllCargos(filtro, pageable), the salary matrices and their bands; getUtilizaNovaMatriz(entidade): the entities
        // of utilizaNovaMatriz pay by the new salary tables (quadros salariais), whose job positions come from cargos/quadro-salarial
        r.get(BASE + "/cargos", req -> Data.page(cargos(req), req));
        r.get(BASE + "/cargos/matriz-vigente", this::matrizVigente);
        r.get(BASE + "/cargos/quadro-salarial", req -> Data.page(cargosQuadroSalarial(req), req));
        r.get(BASE + "/cargos/detalhes", this::cargoDetalhes);
        r.get(BASE + "/cargos/reduzido", req -> cargos(req).stream()
                .filter(c -> contem(c.get("descricao"), req.param("descricao")))
                .map(c -> Map.of("id", c.get("id"), "codigo", c.get("codigo"), "descricao", c.get("descricao"))).collect(Collectors.toList()));
        r.get(BASE + "/matrizes-salariais", req -> Data.filter(data.get("matrizesSalariais"), req, "entidade").stream()
                .filter(m -> contem(m.get("nome"), req.param("nome"))).map(m -> semCampos(m, "entidade")).collect(Collectors.toList()));
        r.get(BASE + "/matrizes-salariais/{matrizId}/vigencias", req -> data.get("faixasSalariais").stream()
                .filter(f -> Objects.equals(num(req.path.get("matrizId")), num(f.get("matriz")))).map(f -> (String) f.get("vigencia"))
                .distinct().sorted(Comparator.reverseOrder()).collect(Collectors.toList()));
        r.get(BASE + "/quadros-salariais", req -> Data.filter(data.get("quadrosSalariais"), req, "entidade").stream()
                .filter(q -> contem(q.get("descricao"), req.param("descricao")))
                .map(q -> Map.of("id", q.get("id"), "descricao", q.get("descricao"), "vigencia", q.get("vigencia"))).collect(Collectors.toList()));
        r.get(BASE + "/utiliza-nova-matriz", req -> data.get("utilizaNovaMatriz").stream()
                .anyMatch(e -> Objects.equals(num(req.param("entidade")), num(e.get("entidade")))));
    }

    // Employees

    private List<Map<String, Object>> listagem(String tipo, StubServer.Request req) {
        Long exercicio = num(req.param("exercicio"));
        Long mes = num(req.param("mesCompetencia"));
        LocalDate inicio = exercicio == null ? LocalDate.MIN : LocalDate.of(exercicio.intValue(), mes == null ? 1 : mes.intValue(), 1);
        LocalDate fim = exercicio == null ? LocalDate.MAX : mes == null ? LocalDate.of(exercicio.intValue(), 12, 31)
                : inicio.withDayOfMonth(inicio.lengthOfMonth());
        Predicate<Map<String, Object>> filtro = f -> tipo.equals(f.get("tipo")) && vinculadoEntre(f, inicio, fim);
        List<Map<String, Object>> rows = Data.filter(data.get("funcionarios"), req, "entidade", "cpf", "situacao").stream()
                .filter(filtro)
                .filter(f -> contem(f.get("nome"), req.param("nomeServidor")))
                .map(f -> servidor(f, exercicio, mes))
                .filter(s -> req.param("cargo") == null || req.param("cargo").isEmpty()
                        || req.param("cargo").equals(String.valueOf(s.get("codigoCargo"))) || contem(s.get("descricaoCargo"), req.param("cargo")))
                .filter(s -> req.param("natureza") == null || req.param("natureza").equals(String.valueOf(s.get("codigoNatureza"))))
                .filter(s -> req.param("lotacao") == null || req.param("lotacao").isEmpty()
                        || req.param("lotacao").equals(String.valueOf(s.get("codigoLotacao"))) || contem(s.get("descricaoLotacao"), req.param("lotacao")))
                .filter(s -> req.param("classe") == null || req.param("classe").isEmpty()
                        || req.param("classe").equals(String.valueOf(s.get("codigoClasse"))) || contem(s.get("descricaoClasse"), req.param("classe")))
                .filter(s -> req.param("valorSalarioInicial") == null
                        || ((BigDecimal) s.get("remuneracao")).compareTo(new BigDecimal(req.param("valorSalarioInicial"))) >= 0)
                .filter(s -> req.param("valorSalarioFinal") == null
                        || ((BigDecimal) s.get("remuneracao")).compareTo(new BigDecimal(req.param("valorSalarioFinal"))) <= 0)
                .sorted(Comparator.comparing(s -> String.valueOf(s.get("nome"))))
                .collect(Collectors.toList());
        return rows;
    }

    /** One listing row: the employee with its job, class, nature and workplace, and the pay of the month. */
    private Map<String, Object> servidor(Map<String, Object> f, Long exercicio, Long mes) {
        Map<String, Object> cargo = cargo(f);
        Map<String, Object> classe = classe(f);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("matricula", f.get("matricula"));
        s.put("nome", f.get("nome"));
        s.put("codigoCargo", f.get("cargo"));
        s.put("descricaoCargo", cargo == null ? null : cargo.get("descricao"));
        s.put("codigoClasse", f.get("classe"));
        s.put("descricaoClasse", classe == null ? null : classe.get("descricao"));
        s.put("codigoNatureza", classe == null ? null : classe.get("definicao"));
        s.put("descricaoNatureza", classe == null ? null : classe.get("natureza"));
        s.put("descricaoEnumClasseDefinicao", classe == null ? null : definicao(classe.get("definicao")));
        s.put("codigoLotacao", f.get("lotacao"));
        s.put("descricaoLotacao", descricaoLotacao(f));
        s.put("situacao", f.get("situacao"));
        s.put("descricaoAfastamento", null);
        s.put("vinculo", f.get("vinculo"));
        s.put("dataAdmissao", f.get("dataAdmissao"));
        s.put("inicioContrato", f.get("inicioContrato"));
        s.put("dataFimContrato", f.get("dataFimContrato"));
        s.put("horasSemanais", f.get("horasSemanais"));
        s.put("remuneracao", remuneracao(f, exercicio, mes));
        return s;
    }

    /** Earnings of the given month, or of the employee's last paid month of the year when none is given. */
    private BigDecimal remuneracao(Map<String, Object> f, Long exercicio, Long mes) {
        List<Map<String, Object>> doAno = lancamentos(f).stream()
                .filter(l -> exercicio == null || exercicio.equals(num(l.get("ano")))).collect(Collectors.toList());
        Long ultimoMes = mes != null ? mes : doAno.stream().map(l -> num(l.get("mes"))).max(Long::compare).orElse(null);
        return doAno.stream().filter(l -> Objects.equals(ultimoMes, num(l.get("mes"))) && "P".equals(tipoEvento(l)))
                .map(l -> dec(l.get("valor"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private Object dados(String tipo, StubServer.Request req) {
        Long entidade = num(req.param("entidade"));
        Long exercicio = num(req.param("exercicio"));
        Long matricula = num(req.param("matricula"));
        Map<String, Object> f = data.get("funcionarios").stream()
                .filter(x -> tipo.equals(x.get("tipo")) && Objects.equals(entidade, num(x.get("entidade")))
                        && Objects.equals(matricula, num(x.get("matricula"))))
                .findFirst().orElse(null);
        if (f == null) {
            return StubServer.Response.json(404, Map.of("message", "matricula " + matricula + " not found"));
        }
        Map<String, Object> cargo = cargo(f);
        Map<String, Object> classe = classe(f);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("entidade", entidade);
        d.put("exercicio", exercicio);
        d.put("codigo", f.get("matricula"));
        d.put("matricula", f.get("matricula"));
        d.put("nome", f.get("nome"));
        d.put("cargo", f.get("cargo"));
        d.put("descricaoCargo", cargo == null ? null : cargo.get("descricao"));
        d.put("classe", String.valueOf(f.get("classe")));
        d.put("descricaoClasse", classe == null ? null : classe.get("descricao"));
        d.put("descricaoNatureza", classe == null ? null : classe.get("definicao") + " - " + definicao(classe.get("definicao")));
        d.put("descricaoLotacao", descricaoLotacao(f));
        d.put("situacao", f.get("situacao"));
        d.put("vinculo", f.get("vinculo"));
        d.put("formaInvestidura", f.get("formaInvestidura"));
        d.put("tipoAposentadoria", f.get("tipoAposentadoria"));
        d.put("cbo", cargo == null ? null : cargo.get("cbo"));
        d.put("descricaoAtividades", cargo == null ? null : cargo.get("descricaoAtividades"));
        d.put("dataAdmissao", f.get("dataAdmissao"));
        d.put("dataDemissao", f.get("dataDemissao"));
        d.put("horasSemanais", f.get("horasSemanais"));
        d.put("nivel", f.get("nivel"));
        d.put("areaAtuacao", f.get("areaAtuacao"));
        d.put("instituicaoEnsino", f.get("instituicaoEnsino"));
        d.put("agenteIntegracao", f.get("agenteIntegracao"));
        d.put("tipoPensao", f.get("tipoPensao"));
        d.put("originarioPensao", f.get("originarioPensao"));
        d.put("tipoCota", f.get("tipoCota"));
        // one row per month and payroll kind of the year: earnings, deductions, base salary and the constitutional reducer
        Map<String, List<Map<String, Object>>> porMes = lancamentos(f).stream()
                .filter(l -> exercicio == null || exercicio.equals(num(l.get("ano"))))
                .collect(Collectors.groupingBy(l -> l.get("ano") + "-" + String.format("%02d", num(l.get("mes"))) + "-" + l.get("tipoFolha"),
                        TreeMap::new, Collectors.toList()));
        List<Map<String, Object>> financeiros = new ArrayList<>();
        BigDecimal salarioBase = null;
        for (List<Map<String, Object>> mes : porMes.values()) {
            Map<String, Object> l0 = mes.get(0);
            Map<String, Object> df = new LinkedHashMap<>();
            df.put("matricula", f.get("matricula"));
            df.put("anoCompetencia", l0.get("ano"));
            df.put("mesCompetencia", l0.get("mes"));
            df.put("tipoFolha", l0.get("tipoFolha"));
            df.put("descricaoTipoFolha", data.get("tiposFolha").stream().filter(t -> Objects.equals(num(t.get("tipoFolha")), num(l0.get("tipoFolha"))))
                    .map(t -> t.get("descricao")).findFirst().orElse(null));
            df.put("salarioBase", somaDefinicao(mes, 1L));
            df.put("vencimentos", soma(mes, "P"));
            df.put("descontos", soma(mes, "D"));
            df.put("redutorConstitucional", somaDefinicao(mes, 83L));
            financeiros.add(df);
            salarioBase = (BigDecimal) df.get("salarioBase");
        }
        d.put("salarioBase", salarioBase);
        d.put("dadosFinanceiros", financeiros);
        return d;
    }

    private Object totalPorClasse(StubServer.Request req) {
        Long exercicio = num(req.param("exercicio"));
        LocalDate inicio = exercicio == null ? LocalDate.MIN : LocalDate.of(exercicio.intValue(), 1, 1);
        LocalDate fim = exercicio == null ? LocalDate.MAX : LocalDate.of(exercicio.intValue(), 12, 31);
        Map<String, Long> total = Data.filter(data.get("funcionarios"), req, "entidade").stream()
                .filter(f -> vinculadoEntre(f, inicio, fim))
                .map(this::classe).filter(Objects::nonNull)
                .collect(Collectors.groupingBy(c -> definicao(c.get("definicao")), TreeMap::new, Collectors.counting()));
        return total.entrySet().stream().map(e -> Map.of("natureza", e.getKey(), "total", e.getValue())).collect(Collectors.toList());
    }

    /** Earnings (tipoEvento P) or deductions (D) of a month, summed by description; with irrfPrevidenciaOutrosDescontos the deductions other than INSS and IRRF go together. */
    private Object vencimentosDescontos(StubServer.Request req) {
        boolean agrupa = "true".equalsIgnoreCase(req.param("irrfPrevidenciaOutrosDescontos"));
        String tipoEvento = req.param("tipoEvento");
        Map<String, BigDecimal> soma = new TreeMap<>();
        for (Map<String, Object> l : data.get("lancamentos")) {
            if (igual(req.param("entidade"), l.get("entidade")) && igual(req.param("ano"), l.get("ano")) && igual(req.param("mes"), l.get("mes"))
                    && igual(req.param("matricula"), l.get("matricula")) && igual(req.param("tipoFolha"), l.get("tipoFolha"))
                    && (tipoEvento == null || tipoEvento.isEmpty() || tipoEvento.equalsIgnoreCase(tipoEvento(l)))) {
                String descricao = (String) evento(l).get("descricao");
                if (agrupa && "D".equals(tipoEvento(l)) && !List.of("INSS", "IRRF").contains(descricao)) {
                    descricao = "OUTROS DESCONTOS";
                }
                soma.merge(descricao, dec(l.get("valor")), BigDecimal::add);
            }
        }
        return soma.entrySet().stream().map(e -> Map.of("descricao", e.getKey(), "valor", e.getValue())).collect(Collectors.toList());
    }

    private Object cedidos(StubServer.Request req) {
        Long exercicio = num(req.param("exercicio"));
        List<Map<String, Object>> rows = Data.filter(data.get("cedidos"), req, "entidade", "tipoMovimentacao").stream()
                .filter(c -> contem(c.get("nome"), req.param("nome")))
                .filter(c -> exercicio == null || periodoCobreAno(c.get("dataInicio"), c.get("dataFim"), exercicio))
                .map(c -> semCampos(c, "entidade"))
                .sorted(Comparator.comparing(c -> String.valueOf(c.get("nome"))))
                .collect(Collectors.toList());
        return Data.page(rows, req);
    }

    private Object terceirizados(StubServer.Request req) {
        Long exercicio = num(req.param("exercicio"));
        List<Map<String, Object>> rows = Data.filter(data.get("terceirizados"), req, "entidade", "cnpj").stream()
                .filter(t -> contem(t.get("trabalhador"), req.param("trabalhador")) && contem(t.get("empresa"), req.param("empresa"))
                        && contem(t.get("cargo"), req.param("cargo")) && contem(t.get("lotacao"), req.param("lotacao")))
                .filter(t -> exercicio == null || periodoCobreAno(t.get("dataInicial"), t.get("dataFinal"), exercicio))
                .map(t -> semCampos(t, "entidade"))
                .sorted(Comparator.comparing(t -> String.valueOf(t.get("trabalhador"))))
                .collect(Collectors.toList());
        return Data.page(rows, req);
    }

    // Workplaces

    private Object lotacoes(StubServer.Request req) {
        String search = req.param("search");
        List<Map<String, Object>> rows = Data.filter(data.get("lotacoes"), req, "entidade").stream()
                .filter(l -> search == null || search.isEmpty() || contem(l.get("descricao"), search) || contem(l.get("sigla"), search)
                        || contem(l.get("codigo"), search))
                .map(l -> {
                    Map<String, Object> row = semCampos(l, "entidade");
                    row.put("quantidadeServidores", (long) ativosDaLotacao(num(l.get("entidade")), num(l.get("id"))).size());
                    return row;
                })
                .sorted(Comparator.comparing(l -> String.valueOf(l.get("codigo"))))
                .collect(Collectors.toList());
        return Data.page(rows, req);
    }

    private Object servidoresDaLotacao(StubServer.Request req) {
        return ativosDaLotacao(num(req.param("entidade")), num(req.path.get("idLotacao"))).stream().map(f -> {
            Map<String, Object> cargo = cargo(f);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("matricula", f.get("matricula"));
            row.put("nome", f.get("nome"));
            row.put("cargo", cargo == null ? null : cargo.get("descricao"));
            row.put("situacao", f.get("situacao"));
            return row;
        }).collect(Collectors.toList());
    }

    /** The active employees (servants, interns, self-employed) of a workplace today (contract not ended), by name. */
    private List<Map<String, Object>> ativosDaLotacao(Long entidade, Long lotacao) {
        LocalDate hoje = LocalDate.now();
        return data.get("funcionarios").stream()
                .filter(f -> Objects.equals(entidade, num(f.get("entidade"))) && Objects.equals(lotacao, num(f.get("lotacao"))))
                .filter(f -> List.of("servidor", "estagiario", "autonomo").contains(f.get("tipo")) && "ATIVO".equals(f.get("situacao")))
                .filter(f -> vinculadoEntre(f, hoje, hoje)
                        && (f.get("dataFimContrato") == null || !LocalDate.parse((String) f.get("dataFimContrato")).isBefore(hoje)))
                .sorted(Comparator.comparing(f -> String.valueOf(f.get("nome"))))
                .collect(Collectors.toList());
    }

    /** Amounts of the events of one definition (codigoEventoDefinicao) in the year/month, by workplace or by employee. */
    private Object verbasPorLotacao(StubServer.Request req, boolean porServidor) {
        Long definicao = num(req.param("codigoEventoDefinicao"));
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        for (Map<String, Object> l : data.get("lancamentos")) {
            Map<String, Object> f = funcionario(num(l.get("entidade")), num(l.get("matricula")));
            if (f == null || !igual(req.param("entidade"), l.get("entidade")) || !igual(req.param("exercicio"), l.get("ano"))
                    || !igual(req.param("mesCompetencia"), l.get("mes")) || !igual(req.param("codigoLotacao"), f.get("lotacao"))
                    || (definicao != null && !definicao.equals(num(evento(l).get("definicao"))))) {
                continue;
            }
            String chave = porServidor ? f.get("lotacao") + "/" + f.get("matricula") : String.valueOf(f.get("lotacao"));
            Map<String, Object> row = result.computeIfAbsent(chave, k -> {
                Map<String, Object> novo = new LinkedHashMap<>();
                if (porServidor) {
                    Map<String, Object> cargo = cargo(f);
                    novo.put("matricula", f.get("matricula"));
                    novo.put("nome", f.get("nome"));
                    novo.put("cargo", cargo == null ? null : cargo.get("descricao"));
                }
                novo.put("codigoLotacao", String.valueOf(f.get("lotacao")));
                novo.put("descricaoLotacao", descricaoLotacao(f));
                if (!porServidor) {
                    novo.put("quantidadeServidores", 0L);
                    novo.put("matriculas", new ArrayList<Object>());
                }
                novo.put("valor", BigDecimal.ZERO);
                return novo;
            });
            row.put("valor", ((BigDecimal) row.get("valor")).add(dec(l.get("valor"))));
            if (!porServidor) {
                @SuppressWarnings("unchecked")
                List<Object> matriculas = (List<Object>) row.get("matriculas");
                if (!matriculas.contains(f.get("matricula"))) {
                    matriculas.add(f.get("matricula"));
                    row.put("quantidadeServidores", (long) matriculas.size());
                }
            }
        }
        return result.values().stream().map(r -> semCampos(r, "matriculas")).collect(Collectors.toList());
    }

    // Staff table

    /** Per job position of the entity: the posts created and those its servants in office hold at the end of the year or of the month competencia. */
    private Object quadroPessoal(StubServer.Request req) {
        Long exercicio = num(req.param("exercicio"));
        Long competencia = num(req.param("competencia"));
        LocalDate data0 = exercicio == null ? LocalDate.now()
                : competencia == null ? LocalDate.of(exercicio.intValue(), 12, 31)
                : LocalDate.of(exercicio.intValue(), competencia.intValue(), 1).plusMonths(1).minusDays(1);
        return Data.filter(data.get("cargos"), req, "entidade").stream()
                .filter(c -> !Boolean.TRUE.equals(c.get("semQuadro")))
                .map(c -> {
                    long ocupadas = data.get("funcionarios").stream()
                            .filter(f -> "servidor".equals(f.get("tipo")) && Objects.equals(num(f.get("entidade")), num(c.get("entidade")))
                                    && Objects.equals(num(f.get("cargo")), num(c.get("cargo"))) && vinculadoEntre(f, data0, data0))
                            .count();
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("tipoCargo", c.get("descricao"));
                    row.put("vagasCriadas", num(c.get("vagas")));
                    row.put("vagasOcupadas", ocupadas);
                    return row;
                })
                .collect(Collectors.toList());
    }

    /** The job positions of the entity (by code or part of the name), with their posts, those its servants in office today fill and those free. */
    private List<Map<String, Object>> cargos(StubServer.Request req) {
        LocalDate hoje = LocalDate.now();
        return Data.filter(data.get("cargos"), req, "entidade").stream()
                .filter(c -> igual(req.param("cargoCodigo"), c.get("cargo")) && contem(c.get("descricao"), req.param("cargoDescricao")))
                .map(c -> {
                    long ocupadas = data.get("funcionarios").stream()
                            .filter(f -> "servidor".equals(f.get("tipo")) && Objects.equals(num(f.get("entidade")), num(c.get("entidade")))
                                    && Objects.equals(num(f.get("cargo")), num(c.get("cargo"))) && vinculadoEntre(f, hoje, hoje))
                            .count();
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", c.get("cargo"));
                    row.put("entidade", c.get("entidade"));
                    row.put("codigo", c.get("cargo"));
                    row.put("descricao", c.get("descricao"));
                    row.put("cargoTipo", c.get("cargoTipo"));
                    row.put("quantidadeVagas", num(c.get("vagas")));
                    row.put("quantidadeVagasOcupadas", ocupadas);
                    row.put("quantidadeVagasDisponiveis", num(c.get("vagas")) - ocupadas);
                    return row;
                })
                .sorted(Comparator.comparing(c -> num(c.get("codigo"))))
                .collect(Collectors.toList());
    }

    /** The bands of the matrices in force (the last vigencia up to today, or the one asked) of the job positions asked. */
    private Object matrizVigente(StubServer.Request req) {
        String hoje = LocalDate.now().toString();
        List<Map<String, Object>> matrizes = Data.filter(data.get("matrizesSalariais"), req, "entidade").stream()
                .filter(m -> igual(req.param("matrizSalarialId"), m.get("id")) && contem(m.get("nome"), req.param("matrizSalarialNome")))
                .collect(Collectors.toList());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : matrizes) {
            List<Map<String, Object>> faixas = data.get("faixasSalariais").stream()
                    .filter(f -> Objects.equals(num(m.get("id")), num(f.get("matriz")))).collect(Collectors.toList());
            String vigencia = req.param("matrizSalarialVigencia") != null && !req.param("matrizSalarialVigencia").isEmpty()
                    ? req.param("matrizSalarialVigencia")
                    : faixas.stream().map(f -> (String) f.get("vigencia")).filter(v -> v.compareTo(hoje) <= 0).max(Comparator.naturalOrder()).orElse(null);
            faixas.stream().filter(f -> Objects.equals(vigencia, f.get("vigencia"))).forEach(f -> {
                Map<String, Object> cargo = find("cargos", m.get("entidade"), "cargo", f.get("cargo"));
                if (igual(req.param("id"), f.get("cargo")) && igual(req.param("cargoCodigo"), f.get("cargo"))
                        && contem(cargo.get("descricao"), req.param("cargoDescricao"))) {
                    rows.add(faixa(f, cargo, m.get("nome")));
                }
            });
        }
        return rows;
    }

    /** The job positions in the entity's salary tables, with their posts and bands. */
    private List<Map<String, Object>> cargosQuadroSalarial(StubServer.Request req) {
        return cargos(req).stream()
                .filter(c -> igual(req.param("id"), c.get("id")) && igual(req.param("cargoTipo"), c.get("cargoTipo")))
                .map(c -> {
                    Map<String, Object> cargo = find("cargos", c.get("entidade"), "cargo", c.get("codigo"));
                    Map<String, Object> quadro = quadro(cargo);
                    Map<String, Object> row = semCampos(c, "codigo");
                    row.put("quadroSalarialId", quadro == null ? null : quadro.get("id"));
                    row.put("quadroSalarialPath", quadro == null ? null : quadro.get("path"));
                    row.put("quadroSalarialDescricao", quadro == null ? null : quadro.get("descricao"));
                    row.put("quadroSalarialVigencia", quadro == null ? null : quadro.get("vigencia"));
                    row.put("faixas", faixasDoQuadro(cargo).stream().map(f -> f.get("faixa") + "/" + f.get("nivel") + ": " + dec(f.get("valor")))
                            .collect(Collectors.joining("; ")));
                    return row;
                })
                .filter(c -> c.get("quadroSalarialId") != null && igual(req.param("quadroSalarialId"), c.get("quadroSalarialId"))
                        && contem(c.get("quadroSalarialDescricao"), req.param("quadroSalarialDescricao")))
                .collect(Collectors.toList());
    }

    /** One job position of the salary tables (by id or code) with the values of its bands. */
    private Object cargoDetalhes(StubServer.Request req) {
        Map<String, Object> c = data.get("cargos").stream()
                .filter(x -> igual(req.param("entidade"), x.get("entidade")) && igual(req.param("id"), x.get("cargo"))
                        && igual(req.param("cargoCodigo"), x.get("cargo")))
                .findFirst().orElse(null);
        if (c == null) {
            return StubServer.Response.json(404, Map.of("message", "cargo " + req.param("id") + " not found"));
        }
        Map<String, Object> quadro = quadro(c);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", c.get("cargo"));
        d.put("descricao", c.get("descricao"));
        d.put("cargoTipo", c.get("cargoTipo"));
        d.put("cbo", c.get("cbo"));
        d.put("cargaHorariaSemanal", c.get("cargaHorariaSemanal"));
        d.put("escolaridade", c.get("escolaridade"));
        d.put("atribuicoes", c.get("descricaoAtividades"));
        d.put("quadroSalarialDescricao", quadro == null ? null : quadro.get("descricao"));
        d.put("quadroSalarialVigencia", quadro == null ? null : quadro.get("vigencia"));
        d.put("valores", faixasDoQuadro(c).stream().map(f -> faixa(f, c, quadro.get("descricao"))).collect(Collectors.toList()));
        return d;
    }

    private Map<String, Object> quadro(Map<String, Object> cargo) {
        return find("quadrosSalariais", cargo.get("entidade"), "id", cargo.get("quadroSalarial"));
    }

    private List<Map<String, Object>> faixasDoQuadro(Map<String, Object> cargo) {
        return data.get("faixasSalariais").stream()
                .filter(f -> f.get("quadro") != null && Objects.equals(num(f.get("quadro")), num(cargo.get("quadroSalarial")))
                        && Objects.equals(num(cargo.get("entidade")), num(f.get("entidade"))) && Objects.equals(num(cargo.get("cargo")), num(f.get("cargo"))))
                .collect(Collectors.toList());
    }

    /** One band of a job position, as the client's PortalTransparenciaCargoViewDTO. */
    private static Map<String, Object> faixa(Map<String, Object> f, Map<String, Object> cargo, Object tabela) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cargoId", cargo.get("cargo"));
        row.put("cargoDescricao", cargo.get("descricao"));
        row.put("matrizSalarialNome", tabela);
        row.put("vigencia", f.get("vigencia"));
        row.put("faixa", f.get("faixa"));
        row.put("nivel", f.get("nivel"));
        row.put("valor", dec(f.get("valor")));
        return row;
    }

    // Helpers

    private Map<String, Object> funcionario(Long entidade, Long matricula) {
        return data.get("funcionarios").stream()
                .filter(f -> Objects.equals(entidade, num(f.get("entidade"))) && Objects.equals(matricula, num(f.get("matricula"))))
                .findFirst().orElse(null);
    }

    private Map<String, Object> cargo(Map<String, Object> f) {
        return find("cargos", f.get("entidade"), "cargo", f.get("cargo"));
    }

    private Map<String, Object> classe(Map<String, Object> f) {
        return find("classes", f.get("entidade"), "classe", f.get("classe"));
    }

    private Map<String, Object> evento(Map<String, Object> lancamento) {
        return Objects.requireNonNull(find("eventos", lancamento.get("entidade"), "evento", lancamento.get("evento")), "evento");
    }

    private String tipoEvento(Map<String, Object> lancamento) {
        return (String) evento(lancamento).get("tipoEvento");
    }

    private Object descricaoLotacao(Map<String, Object> f) {
        Map<String, Object> l = find("lotacoes", f.get("entidade"), "id", f.get("lotacao"));
        return l == null ? null : l.get("descricao");
    }

    private String definicao(Object id) {
        return data.get("definicoesClasse").stream().filter(d -> Objects.equals(num(d.get("id")), num(id)))
                .map(d -> (String) d.get("descricao")).findFirst().orElse(null);
    }

    private Map<String, Object> find(String collection, Object entidade, String field, Object value) {
        if (value == null) {
            return null;
        }
        return data.get(collection).stream()
                .filter(row -> Objects.equals(num(entidade), num(row.get("entidade"))) && Objects.equals(num(value), num(row.get(field))))
                .findFirst().orElse(null);
    }

    private List<Map<String, Object>> lancamentos(Map<String, Object> f) {
        return data.get("lancamentos").stream()
                .filter(l -> Objects.equals(num(l.get("entidade")), num(f.get("entidade"))) && Objects.equals(num(l.get("matricula")), num(f.get("matricula"))))
                .collect(Collectors.toList());
    }

    private BigDecimal soma(List<Map<String, Object>> lancamentos, String tipoEvento) {
        return lancamentos.stream().filter(l -> tipoEvento.equals(tipoEvento(l))).map(l -> dec(l.get("valor"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private BigDecimal somaDefinicao(List<Map<String, Object>> lancamentos, Long definicao) {
        return lancamentos.stream().filter(l -> definicao.equals(num(evento(l).get("definicao")))).map(l -> dec(l.get("valor")))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** Whether the employee was admitted by the end and not dismissed before the start of the period. */
    private static boolean vinculadoEntre(Map<String, Object> f, LocalDate inicio, LocalDate fim) {
        LocalDate admissao = f.get("dataAdmissao") == null ? LocalDate.MIN : LocalDate.parse((String) f.get("dataAdmissao"));
        LocalDate demissao = f.get("dataDemissao") == null ? null : LocalDate.parse((String) f.get("dataDemissao"));
        return !admissao.isAfter(fim) && (demissao == null || !demissao.isBefore(inicio));
    }

    private static boolean periodoCobreAno(Object inicio, Object fim, Long ano) {
        return (inicio == null || Integer.parseInt(((String) inicio).substring(0, 4)) <= ano)
                && (fim == null || Integer.parseInt(((String) fim).substring(0, 4)) >= ano);
    }

    private static boolean contem(Object value, String term) {
        return term == null || term.isEmpty() || (value != null && value.toString().toUpperCase().contains(term.toUpperCase()));
    }

    private static boolean igual(String param, Object value) {
        return param == null || param.isEmpty() || param.equals(String.valueOf(value));
    }

    private static Map<String, Object> semCampos(Map<String, Object> row, String... fields) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        for (String field : fields) {
            copy.remove(field);
        }
        return copy;
    }

    static Long num(Object value) {
        return value == null || value.toString().isEmpty() ? null : Long.valueOf(value.toString());
    }

    static BigDecimal dec(Object value) {
        return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString()).setScale(2);
    }
}
