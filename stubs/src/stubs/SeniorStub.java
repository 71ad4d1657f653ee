/*
 * Answers the portal's SOAP calls from the tables of senior.json, which nothing here writes back
 * to. soap parses the request and picks the handler in operacoes by the local name of the Body's
 * first element. Each handler gets the non-blank children of "parameters" as trimmed strings.
 * escrever turns the map the handler returns into an unqualified result tree under the answer
 * element. Unknown operations and unreadable envelopes come back as Client faults, and runtime
 * errors inside a handler come back as Server faults.
 */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the Senior HR SOAP web service (namespace http://services.senior.com.br) that
 * SeniorWSService and ServidorServiceWSImpl call through Spring's WebServiceTemplate; prefix
 * /senior, so ralronex.servidor.senior.baseUrl is http://host:port/senior. One SOAP 1.1 endpoint
 * (POST): the operation is the local name of the Body's element, its arguments the children of
 * its unqualified "parameters" element (parsed with the JDK's DOM). It answers GetServidores
 * (servants of a company in office in a year, filtered by name, job, nature, situation, and cut by
 * limiteInicial/limiteFinal; ultimoSalario the earnings of the last month paid that year),
 * GetDadosFinanceiros (one servant's record and monthly pay of a year), GetDetalhamentoFinanceiro
 * (earnings, tipoConsulta 1, or deductions, 2, of one calculation, with their total),
 * GetServidoresCedidos (cessions in force at dataReferencia), GetHorasExtras (overtime of a month
 * summed by department), GetHorasExtrasDetalhes (that of one department by servant),
 * GetRegistroPonto (a servant's clock-ins of a month), GetSolicitacoesPermuta (transfer requests)
 * and GetProcessosAdministrativos (proceedings opened between dataInicio and dataFim). Each
 * answer is a <Operation>Response element holding an unqualified "result", as the portal's JAXB
 * classes (aiseportal.ws.domain) read it; dates go as dd/MM/yyyy. Data: stubs/data/senior.json.
 */
public class SeniorStub implements StubServer.Stub {

    private static final String NS = "http://services.senior.com.br";
    private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final DateTimeFormatter BR = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final Map<String, List<Map<String, Object>>> data = Data.load("senior");

    private final Map<String, Function<Map<String, String>, Map<String, Object>>> operacoes = new LinkedHashMap<>();

    public SeniorStub() {
        operacoes.put("GetServidores", this::servidores);
        operacoes.put("GetDadosFinanceiros", this::dadosFinanceiros);
        operacoes.put("GetDetalhamentoFinanceiro", this::detalhamentoFinanceiro);
        operacoes.put("GetServidoresCedidos", this::cedidos);
        operacoes.put("GetHorasExtras", this::horasExtras);
        operacoes.put("GetHorasExtrasDetalhes", this::horasExtrasDetalhes);
        operacoes.put("GetRegistroPonto", this::registroPonto);
        operacoes.put("GetSolicitacoesPermuta", this::permutas);
        operacoes.put("GetProcessosAdministrativos", this::processos);
    }

    @Override
    public String prefix() {
        return "/senior";
    }

    @Override
    public void routes(StubServer.Routes r) {
        r.post("", this::soap);
    }

    private Object soap(StubServer.Request req) {
        String operacao = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document request = factory.newDocumentBuilder().parse(new ByteArrayInputStream(req.body));
            // Only the Body is read, so a SOAP Header marked mustUnderstand passes unprocessed,
            // where SOAP 1.1 requires a MustUnderstand fault for such a header that the receiver
            // does not handle.
            Element body = (Element) request.getDocumentElement().getElementsByTagNameNS("*", "Body").item(0);
            Element chamada = primeiroFilho(body, null);
            operacao = chamada == null ? null : chamada.getLocalName();
            if (chamada == null || !NS.equals(chamada.getNamespaceURI()) || !operacoes.containsKey(operacao)) {
                return falha("Client", "operation not served: " + operacao);
            }
            Map<String, String> parametros = new LinkedHashMap<>();
            Element parameters = primeiroFilho(chamada, "parameters");
            if (parameters != null) {
                for (Node n = parameters.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element && !n.getTextContent().isBlank()) {
                        parametros.put(n.getLocalName(), n.getTextContent().trim());
                    }
                }
            }
            return resposta(operacao + "Response", operacoes.get(operacao).apply(parametros));
        } catch (RuntimeException e) {
            return falha("Server", operacao + ": " + e);
        } catch (Exception e) {
            return falha("Client", "unreadable request: " + e.getMessage());
        }
    }

    // Operations

    private Map<String, Object> servidores(Map<String, String> p) {
        Integer ano = inteiro(p.get("ano"));
        List<Map<String, Object>> rows = data.get("servidores").stream()
                .filter(s -> p.get("empresa") == null || p.get("empresa").equals(s.get("empresa")))
                .filter(s -> ano == null || emExercicio(s, ano))
                .filter(s -> contem(s.get("nome"), p.get("nomeServidor")) && contem(s.get("cargo"), p.get("cargoServidor"))
                        && contem(s.get("natureza"), p.get("naturezaServidor")) && contem(s.get("situacao"), p.get("situacaoServidor")))
                .sorted(Comparator.comparing(s -> String.valueOf(s.get("nome"))))
                .collect(Collectors.toList());
        int total = rows.size();
        // limiteInicial/limiteFinal: 1-based positions of the first and last servant answered
        int de = p.get("limiteInicial") == null ? 1 : Math.max(1, inteiro(p.get("limiteInicial")));
        int ate = p.get("limiteFinal") == null ? total : Math.min(total, inteiro(p.get("limiteFinal")));
        List<Map<String, Object>> servidores = (de > ate ? List.<Map<String, Object>>of() : rows.subList(de - 1, ate)).stream().map(s -> {
            Map<String, Object> x = new LinkedHashMap<>();
            for (String campo : List.of("matricula", "nome", "cargo", "classe", "lotacao", "natureza", "situacao", "vinculo", "exibePonto")) {
                x.put(campo, s.get(campo));
            }
            x.put("dataAdmissao", br(s.get("dataAdmissao")));
            x.put("dataDemissao", br(s.get("dataDemissao")));
            List<Map<String, Object>> fichas = fichas(s.get("matricula"), ano);
            x.put("ultimoSalario", fichas.isEmpty() ? null : soma(fichas.get(fichas.size() - 1), "P").toPlainString());
            return x;
        }).collect(Collectors.toList());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ano", ano);
        result.put("cargoServidor", p.get("cargoServidor"));
        result.put("limiteFinal", p.get("limiteFinal"));
        result.put("limiteInicial", p.get("limiteInicial"));
        result.put("naturezaServidor", p.get("naturezaServidor"));
        result.put("nomeServidor", p.get("nomeServidor"));
        result.put("servidores", servidores);
        result.put("situacaoServidor", p.get("situacaoServidor"));
        result.put("totalServidores", total);
        return result;
    }

    private Map<String, Object> dadosFinanceiros(Map<String, String> p) {
        Integer ano = inteiro(p.get("ano"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ano", ano);
        result.put("matricula", p.get("matricula"));
        Map<String, Object> s = servidor(p.get("matricula"));
        if (s == null) {
            result.put("erroExecucao", "Matrícula " + p.get("matricula") + " não encontrada");
            return result;
        }
        for (String campo : List.of("nome", "cargo", "classe", "lotacao", "natureza", "situacao", "vinculo", "nomeacao",
                "horarioTrabalho", "horasSemanais", "localTrabalho")) {
            result.put(campo, s.get(campo));
        }
        result.put("dataAdmissao", br(s.get("dataAdmissao")));
        result.put("dataDemissao", br(s.get("dataDemissao")));
        result.put("dataTransposicao", br(s.get("dataTransposicao")));
        Map<String, Object> cessao = data.get("cedidos").stream()
                .filter(c -> Objects.equals(c.get("matricula"), s.get("matricula")) && ano != null && cobreAno(c, ano)).findFirst().orElse(null);
        if (cessao != null) {
            result.put("CEDIDO".equals(cessao.get("tipo")) ? "cedidoPara" : "cedidoDe", cessao.get("orgaoDestino"));
        }
        result.put("dadosFinanceiros", fichas(s.get("matricula"), ano).stream().map(f -> {
            Map<String, Object> d = new LinkedHashMap<>();
            BigDecimal proventos = soma(f, "P");
            BigDecimal descontos = soma(f, "D");
            d.put("codigoCalculo", f.get("codigoCalculo"));
            d.put("descontos", descontos);
            d.put("liquido", proventos.subtract(descontos));
            d.put("mesCompetencia", f.get("mes"));
            d.put("proventos", proventos);
            d.put("salarioCargo", eventos(f).stream().filter(e -> num(e.get("codigo")) == 1).map(e -> dec(e.get("valor")))
                    .reduce(BigDecimal.ZERO, BigDecimal::add));
            d.put("tipoFolha", f.get("tipoFolha"));
            return d;
        }).collect(Collectors.toList()));
        return result;
    }

    private Map<String, Object> detalhamentoFinanceiro(Map<String, String> p) {
        String tipo = "1".equals(p.get("tipoConsulta")) ? "P" : "D";
        List<Map<String, Object>> eventos = data.get("fichas").stream()
                .filter(f -> igual(p.get("matricula"), f.get("matricula")) && igual(p.get("ano"), f.get("ano"))
                        && igual(p.get("mes"), f.get("mes")) && igual(p.get("codigoCalculo"), f.get("codigoCalculo")))
                .flatMap(f -> eventos(f).stream()).filter(e -> tipo.equals(e.get("tipo")))
                .collect(Collectors.toList());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ano", p.get("ano"));
        result.put("codigoCalculo", p.get("codigoCalculo"));
        result.put("eventos", eventos.stream().map(e -> {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("codigo", e.get("codigo"));
            x.put("descricao", e.get("descricao"));
            x.put("valor", dec(e.get("valor")).toPlainString());
            return x;
        }).collect(Collectors.toList()));
        result.put("matricula", p.get("matricula"));
        result.put("mes", p.get("mes"));
        result.put("tipoConsulta", p.get("tipoConsulta"));
        result.put("total", eventos.stream().map(e -> dec(e.get("valor"))).reduce(BigDecimal.ZERO, BigDecimal::add));
        return result;
    }

    private Map<String, Object> cedidos(Map<String, String> p) {
        LocalDate referencia = p.get("dataReferencia") == null ? LocalDate.now() : LocalDate.parse(p.get("dataReferencia"), BR);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("servidores", data.get("cedidos").stream()
                .filter(c -> !LocalDate.parse((String) c.get("inicio")).isAfter(referencia)
                        && (c.get("fim") == null || !LocalDate.parse((String) c.get("fim")).isBefore(referencia)))
                .map(c -> {
                    Map<String, Object> x = new LinkedHashMap<>();
                    for (String campo : List.of("matricula", "nome", "cargo", "tipo", "orgaoDestino", "ato")) {
                        x.put(campo, c.get(campo));
                    }
                    x.put("periodo", br(c.get("inicio")) + (c.get("fim") == null ? " - " : " - " + br(c.get("fim"))));
                    return x;
                }).collect(Collectors.toList()));
        return result;
    }

    private Map<String, Object> horasExtras(Map<String, String> p) {
        Map<String, Map<String, Object>> porSecretaria = new LinkedHashMap<>();
        data.get("horasExtras").stream()
                .filter(h -> igual(p.get("ano"), h.get("ano")) && igual(p.get("mes"), h.get("mes")))
                .sorted(Comparator.comparing(h -> String.valueOf(h.get("secretaria"))))
                .forEach(h -> {
                    Map<String, Object> s = porSecretaria.computeIfAbsent((String) h.get("secretaria"), k -> {
                        Map<String, Object> novo = new LinkedHashMap<>();
                        novo.put("secretaria", k);
                        novo.put("horasExtras", BigDecimal.ZERO);
                        novo.put("valorPago", BigDecimal.ZERO);
                        return novo;
                    });
                    s.put("horasExtras", ((BigDecimal) s.get("horasExtras")).add(new BigDecimal(h.get("horasExtras").toString())));
                    s.put("valorPago", ((BigDecimal) s.get("valorPago")).add(dec(h.get("valorPago"))));
                });
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ano", p.get("ano"));
        result.put("mes", p.get("mes"));
        result.put("secretarias", List.copyOf(porSecretaria.values()));
        return result;
    }

    private Map<String, Object> horasExtrasDetalhes(Map<String, String> p) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ano", p.get("ano"));
        result.put("mes", p.get("mes"));
        result.put("secretaria", p.get("secretaria"));
        result.put("servidores", data.get("horasExtras").stream()
                .filter(h -> igual(p.get("ano"), h.get("ano")) && igual(p.get("mes"), h.get("mes"))
                        && (p.get("secretaria") == null || p.get("secretaria").equalsIgnoreCase(String.valueOf(h.get("secretaria")))))
                .sorted(Comparator.comparing(h -> String.valueOf(h.get("nome"))))
                .map(h -> {
                    Map<String, Object> x = new LinkedHashMap<>();
                    for (String campo : List.of("matricula", "nome", "horasExtras", "valorPago")) {
                        x.put(campo, h.get(campo));
                    }
                    return x;
                }).collect(Collectors.toList()));
        return result;
    }

    private Map<String, Object> registroPonto(Map<String, String> p) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ano", p.get("ano"));
        result.put("matricula", p.get("matricula"));
        result.put("mes", p.get("mes"));
        result.put("dias", data.get("registrosPonto").stream()
                .filter(r -> igual(p.get("matricula"), r.get("matricula")))
                .filter(r -> {
                    LocalDate dia = LocalDate.parse((String) r.get("data"));
                    return igual(p.get("ano"), dia.getYear()) && igual(p.get("mes"), dia.getMonthValue());
                })
                .sorted(Comparator.comparing(r -> String.valueOf(r.get("data"))))
                .map(r -> {
                    Map<String, Object> x = new LinkedHashMap<>();
                    x.put("data", br(r.get("data")));
                    x.put("diaSemana", r.get("diaSemana"));
                    x.put("observacao", r.get("observacao"));
                    x.put("registros", r.get("registros"));
                    return x;
                }).collect(Collectors.toList()));
        return result;
    }

    private Map<String, Object> permutas(Map<String, String> p) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("solicitacoes", data.get("permutas").stream()
                .filter(s -> p.get("ano") == null || igual(p.get("ano"), LocalDate.parse((String) s.get("dataSolicitacao")).getYear()))
                .filter(s -> contem(s.get("nome"), p.get("nomeServidor")))
                .sorted(Comparator.comparing(s -> String.valueOf(s.get("protocolo"))))
                .map(s -> {
                    Map<String, Object> x = new LinkedHashMap<>(s);
                    x.put("dataSolicitacao", br(s.get("dataSolicitacao")));
                    return x;
                }).collect(Collectors.toList()));
        return result;
    }

    private Map<String, Object> processos(Map<String, String> p) {
        String inicio = Data.isoDate(p.get("dataInicio"));
        String fim = Data.isoDate(p.get("dataFim"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("processos", data.get("processos").stream()
                .filter(x -> inicio == null || ((String) x.get("dataAbertura")).compareTo(inicio.substring(0, Math.min(10, inicio.length()))) >= 0)
                .filter(x -> fim == null || ((String) x.get("dataAbertura")).compareTo(fim.substring(0, Math.min(10, fim.length()))) <= 0)
                .sorted(Comparator.comparing(x -> String.valueOf(x.get("dataAbertura"))))
                .map(x -> {
                    Map<String, Object> y = new LinkedHashMap<>();
                    y.put("andamento", x.get("andamento"));
                    y.put("assunto", x.get("assunto"));
                    y.put("dataAbertura", br(x.get("dataAbertura")));
                    y.put("numeroProcesso", x.get("numeroProcesso"));
                    return y;
                }).collect(Collectors.toList()));
        return result;
    }

    // Data helpers

    private Map<String, Object> servidor(Object matricula) {
        return data.get("servidores").stream().filter(s -> igual(String.valueOf(matricula), s.get("matricula"))).findFirst().orElse(null);
    }

    /** The servant's payroll calculations of the year (every year when ano is null), in order. */
    private List<Map<String, Object>> fichas(Object matricula, Integer ano) {
        return data.get("fichas").stream()
                .filter(f -> Objects.equals(num(f.get("matricula")), num(matricula)) && (ano == null || ano == num(f.get("ano"))))
                .sorted(Comparator.comparing((Map<String, Object> f) -> num(f.get("ano"))).thenComparing(f -> num(f.get("mes")))
                        .thenComparing(f -> num(f.get("codigoCalculo"))))
                .collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> eventos(Map<String, Object> ficha) {
        return (List<Map<String, Object>>) ficha.get("eventos");
    }

    private static BigDecimal soma(Map<String, Object> ficha, String tipo) {
        return eventos(ficha).stream().filter(e -> tipo.equals(e.get("tipo"))).map(e -> dec(e.get("valor"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** In office some day of the year: admitted by its end, not dismissed before its start. */
    private static boolean emExercicio(Map<String, Object> s, int ano) {
        return (s.get("dataAdmissao") == null || LocalDate.parse((String) s.get("dataAdmissao")).getYear() <= ano)
                && (s.get("dataDemissao") == null || LocalDate.parse((String) s.get("dataDemissao")).getYear() >= ano);
    }

    private static boolean cobreAno(Map<String, Object> c, int ano) {
        return LocalDate.parse((String) c.get("inicio")).getYear() <= ano
                && (c.get("fim") == null || LocalDate.parse((String) c.get("fim")).getYear() >= ano);
    }

    private static String br(Object isoDate) {
        return isoDate == null ? null : LocalDate.parse(isoDate.toString()).format(BR);
    }

    private static boolean contem(Object value, String term) {
        return term == null || (value != null && value.toString().toUpperCase().contains(term.toUpperCase()));
    }

    private static boolean igual(String param, Object value) {
        return param == null || param.equals(String.valueOf(value));
    }

    private static Integer inteiro(String value) {
        return value == null ? null : Integer.valueOf(value);
    }

    private static long num(Object value) {
        return Long.parseLong(String.valueOf(value));
    }

    private static BigDecimal dec(Object value) {
        return new BigDecimal(value.toString()).setScale(2);
    }

    // SOAP

    private static Element primeiroFilho(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    /** The envelope with the qualified answer element holding the unqualified result tree. */
    private static StubServer.Response resposta(String elemento, Map<String, Object> result) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element envelope = doc.createElementNS(SOAP, "soapenv:Envelope");
        doc.appendChild(envelope);
        Element body = doc.createElementNS(SOAP, "soapenv:Body");
        envelope.appendChild(body);
        Element resposta = doc.createElementNS(NS, "ns:" + elemento);
        body.appendChild(resposta);
        escrever(doc, resposta, "result", result);
        return new StubServer.Response(200, xml(doc), "text/xml; charset=utf-8");
    }

    /** A map becomes an element with one child per non-null entry; a list repeats the element. */
    private static void escrever(Document doc, Element parent, String nome, Object valor) {
        if (valor == null) {
            return;
        }
        if (valor instanceof List) {
            for (Object item : (List<?>) valor) {
                escrever(doc, parent, nome, item);
            }
            return;
        }
        Element e = doc.createElementNS(null, nome);
        parent.appendChild(e);
        if (valor instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) valor).entrySet()) {
                escrever(doc, e, entry.getKey().toString(), entry.getValue());
            }
        } else {
            e.setTextContent(valor instanceof BigDecimal ? ((BigDecimal) valor).toPlainString() : valor.toString());
        }
    }

    private static StubServer.Response falha(String codigo, String mensagem) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element envelope = doc.createElementNS(SOAP, "soapenv:Envelope");
            doc.appendChild(envelope);
            Element body = doc.createElementNS(SOAP, "soapenv:Body");
            envelope.appendChild(body);
            Element fault = doc.createElementNS(SOAP, "soapenv:Fault");
            body.appendChild(fault);
            escrever(doc, fault, "faultcode", "soapenv:" + codigo);
            escrever(doc, fault, "faultstring", mensagem);
            return new StubServer.Response(500, xml(doc), "text/xml; charset=utf-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String xml(Document doc) throws Exception {
        StringWriter out = new StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }
}
