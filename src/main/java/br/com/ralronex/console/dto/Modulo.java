/*
 * Catalogues the platform's modules as enum constants, each bundling a code, a description,
 * backend and frontend client ids, a uri and a ModuloArea, all read through Lombok getters. Static
 * lookups scan values() in declaration order and return the first match by code or by either
 * client id, while getModulos returns the known modules sorted by code. Jackson builds instances
 * through fromValue from the constant name, falling back to OXY_UNKNOWN, and getValue supplies
 * codigo as the EnumConverter value.
 */
package br.com.ralronex.console.dto;

import br.com.ralronex.core.enumerable.EnumConverter;
import br.com.ralronex.core.json.update.JsonUpdateEnumKey;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@JsonUpdateEnumKey("codigo")
@AllArgsConstructor
public enum Modulo implements EnumConverter<Modulo, String> {

    /**
     * Constructor arguments follow field order: codigo, descricao, backendClientId,
     * frontendClientId, uri, area. Constants are grouped by area rather than by code, and
     * declaration order decides which constant a lookup returns when values repeat.
     */
    OXY_PORTAL_CONTRIBUINTE ("49", "Portal Contribuinte",    "portal-contribuinte",          "portal-contribuinte",          "portal-contribuinte",     ModuloArea.ARRECADACAO),
    OXY_TRIBUTOS            ("52", "Tributos",               "tributos-backend",             "tributos-frontend",            "tributos",                ModuloArea.ARRECADACAO),
    OXY_PORTAL_SERVICOS     ("54", "Portal Serviços",        "portal-servicos",              "portal-servicos",              "portal-servicos",         ModuloArea.ARRECADACAO),
    OXY_ITBI                ("63", "ITBI",                   "itbi-backend",                 "itbi-servidor",                "itbi",                    ModuloArea.ARRECADACAO),
    APP_OXY_CIDADAO         ("64", "Oxy Cidadão",            "oxy-app",                      "oxy-app",                      null,                      ModuloArea.ARRECADACAO),
    OXY_ISS                 ("84", "ISS",                    "iss-admin-backend",            "iss-admin-front",              "iss-admin",               ModuloArea.ARRECADACAO),
    OXY_FISCALIZACAO        ("85", "Fiscalização",           "fiscalizacao-backend",         "fiscalizacao-frontend",        "fiscalizacao",            ModuloArea.ARRECADACAO),
    OXY_ADMIN               ("86", "Arrecadação Admin",      "oxy-admin-backend",            "oxy-admin",                    "admin",                   ModuloArea.ARRECADACAO),

    OXY_FOLHA_PAGAMENTO     ("67", "Folha Pagamento",        "folha-pagamento-backend",      "folha-pagamento-frontend",     "folha-pagamento",         ModuloArea.RECURSOS_HUMANOS),
    OXY_PORTAL_SERVIDOR     ("69", "Portal Servidor",        "portal-servidor",              "portal-servidor",              "portal-servidor",         ModuloArea.RECURSOS_HUMANOS),
    OXY_ESOCIAL             ("70", "ESocial",                "esocial-backend",              "esocial-frontend",             "esocial",                 ModuloArea.RECURSOS_HUMANOS),

    OXY_ATOS               ("81", "Atos",                     "atos-backend",                "atos-frontend",                "atos",                      ModuloArea.CONTABIL),
    OXY_CUSTOS             ("60", "Custos",                   "custos-backend",              "custos-frontend",              "custos",                    ModuloArea.CONTABIL),
    OXY_ORCAMENTO          ("66", "Orcamento",                "orcamento-backend",           "orcamento-frontend",           "orcamento",                 ModuloArea.CONTABIL),
    OXY_CONTABILIDADE      ("68", "Contabilidade",            "contabilidade-backend",       "contabilidade-frontend",       "contabilidade",             ModuloArea.CONTABIL),
    OXY_PRESTACAO_CONTAS_PR("82", "Prestação de Contas (PR)", "prestacao-contas-pr-backend", "prestacao-contas-pr-frontend", "prestacao-contas-pr",      ModuloArea.CONTABIL),
    OXY_EFD_REINF          ("105", "Efd Reinf",               "efd-reinf-backend",           "efd-reinf-frontend",           "efd-reinf",                 ModuloArea.CONTABIL),

    OXY_ALMOXARIFADO   ("57", "Almoxarifado",          "almoxarifado-backend",    "almoxarifado-frontend",    "almoxarifado",    ModuloArea.ADMINISTRATIVO),
    OXY_COMPRAS        ("10", "Compras",               "compras-backend",         "compras-frontend",         "compras",         ModuloArea.ADMINISTRATIVO),
    OXY_FROTAS         ("59", "Frotas",                "frotas-backend",          "frotas-frontend",          "frotas",          ModuloArea.ADMINISTRATIVO),
    OXY_PATRIMONIO     ("7" , "Patrimônio",            "patrimonio-backend",      "patrimonio-frontend",      "patrimonio",      ModuloArea.ADMINISTRATIVO),
    OXY_PROCESSOS      ("51", "Protocolo",             "protocolo-backend",       "protocolo-frontend",       "protocolo",       ModuloArea.ADMINISTRATIVO),
    OXY_OBRAS          ("25", "Obras",                 "obras-backend",           "obras-frontend",           "obras",           ModuloArea.ADMINISTRATIVO),
    OXY_OUVIDORIA      ("55", "Ouvidoria",             "ouvidoria-backend",       "ouvidoria-frontend",       "ouvidoria",       ModuloArea.ADMINISTRATIVO),
    OXY_CONTROLE_INTERNO("12", "Controle interno",     "controle-interno-backend","controle-interno-frontend","controle-interno",ModuloArea.ADMINISTRATIVO),

    OXY_SAUDE("83", "Saúde", "saude-backend", "saude-frontend", "saude", ModuloArea.SOCIAL),

    OXY_UNICO                  ("90",  "Único",                   "unico-backend",                "unico-frontend",            "unico",                   ModuloArea.COMUM),
    OXY_PORTAL_TRANSPARENCIA   ("50",  "Portal Transparência",    "portal-transparencia",         "portal-transparencia",      null,                      ModuloArea.COMUM),
    OXY_MINHA_CONTA            ("97",  "Minha Conta",             "minha-conta-frontend",         "minha-conta-frontend",      null,                      ModuloArea.COMUM),
    OXY_CONSOLE                ("98",  "Console",                 "console-frontend",             "console-frontend",          null,                      ModuloArea.COMUM),
    OXY_PAINEL                 ("99",  "Painel",                  "painel-backend",               "painel-frontend",           "painel",                  ModuloArea.COMUM),
    OXY_PORTAL                 ("100", "Portal da prefeitura",    "oxy-portal-backend",           "oxy-portal-frontend",       null,                      ModuloArea.COMUM),
    /**
     * First constant with a null frontendClientId, so findByClientId(null) returns this one; the
     * three constants after it also have no frontend id.
     */
    OXY_REPORT_EXECUTOR        ("101",  "Report executor",        "report-executor-backend",      null,                        "report-executor",         ModuloArea.COMUM),
    OXY_PROCURADORIA           ("102",  "Procuradoria",           "procuradoria-backend",         null,                         null,                     ModuloArea.COMUM),
    OXY_PROCESSOS_DIGITAIS     ("103",  "Processos Digitais",     "processos-digitais-backend",   null,                         null,                     ModuloArea.COMUM),
    OXY_REPOSITORY             ("104",  "Repository",             "repository-backend",           null,                   "repository",                   ModuloArea.COMUM),
    /**
     * Fallback returned by fromValue for any unmatched name, and the only constant that getModulos
     * leaves out.
     */
    OXY_UNKNOWN                ("",    "",                        "",                             null,                           "",                        ModuloArea.COMUM),
    OXY_PORTAL_GOV_DIGITAL     ("110", "Portal do Governo Digital", "portal-govdigital-backend", "portal-govdigital-frontend", null, ModuloArea.COMUM),
    OXY_DIARIO_OFICIAL         ("120", "Diário Oficial",            "diario-oficial-backend",    "diario-oficial-frontend",    null, ModuloArea.COMUM)
    ;

    /**
     * Code compared by findByCodigo and returned by getValue; it is a String, so comparisons and
     * sorting are textual.
     */
    private final String   codigo;

    private final String   descricao;

    /**
     * Searched together with frontendClientId by findByClientId; "oxy-app" is both client ids of
     * APP_OXY_CIDADAO.
     */
    private final String   backendClientId;

    /**
     * May be null, as for OXY_REPORT_EXECUTOR; findByClientId compares it with Objects.equals, so
     * null entries cause no exception.
     */
    private final String   frontendClientId;

    /**
     * Null for several constants, such as APP_OXY_CIDADAO and OXY_CONSOLE.
     */
    private final String   uri;

    private final ModuloArea area;

    /**
     * Linear scan in declaration order that calls equals on each constant's codigo, none of which
     * is null, so a null argument just yields an empty Optional. Matching is exact text, so "084"
     * finds nothing while "84" finds OXY_ISS.
     */
    public static Optional<Modulo> findByCodigo(final String codigo) {
        return Stream.of(Modulo.values()).filter(modulo -> modulo.codigo.equals(codigo)).findFirst();
    }

    /**
     * Returns the first constant, in declaration order, whose backend or frontend client id equals
     * the argument. For example "itbi-servidor" gives OXY_ITBI through its frontend id, and a null
     * argument gives OXY_REPORT_EXECUTOR, the first constant holding a null id.
     */
    public static Optional<Modulo> findByClientId(final String clientId) {
        return Stream.of(Modulo.values()).filter(modulo -> Objects.equals(modulo.backendClientId, clientId) || Objects.equals(modulo.frontendClientId, clientId)).findFirst();
    }

    /**
     * Builds a new list of every constant except OXY_UNKNOWN, sorted by codigo as text rather than
     * as numbers, so "10" and "100" come before "12", and "7" falls between "69" and "70".
     */
    public static List<Modulo> getModulos() {
        return Stream.of(Modulo.values())
            .filter(m -> !Modulo.OXY_UNKNOWN.equals(m))
            .sorted(Comparator.comparing(Modulo::getCodigo))
            .collect(Collectors.toList());
    }

    /**
     * Supplies codigo as the value required by EnumConverter; this differs from fromValue, which
     * reads constant names.
     */
    @Override
    public String getValue() {
        return codigo;
    }

    /**
     * Jackson calls this to read a Modulo, matching the JSON string against name() rather than
     * codigo: "OXY_ISS" yields OXY_ISS, while "84" or a misspelled name yields OXY_UNKNOWN instead
     * of an error, as does a direct call with null.
     */
    @JsonCreator
    public static Modulo fromValue(String value) {
        return Arrays.stream(Modulo.values())
                .filter(m -> m.name().equals(value))
                .findFirst()
                .orElse(Modulo.OXY_UNKNOWN);
    }
}
