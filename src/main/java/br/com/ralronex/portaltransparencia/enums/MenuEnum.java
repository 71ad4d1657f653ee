/*
 * Defines the fixed list of portal menu entries. Each constant carries a display title, a
 * subtitle, a route path and an icon class string. It also carries either a key-combination string
 * or a link parameter, and the MenuItem getters expose all of these. Values are set once by one of
 * two constructors, chosen by the Java type of the last argument, and nothing here changes them
 * later. Ten entries have route "/" and no shortcut, and each is followed by entries that reuse
 * its icon. Declaration order therefore keeps related items together in values().
 */
package br.com.ralronex.portaltransparencia.enums;

import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;

/**
 * Each constant is a single shared instance, and the set is closed at compile time. ordinal() and
 * values() follow the textual order below, so inserting a constant mid-list shifts the ordinal of
 * every later one.
 */
public enum MenuEnum implements MenuItem {

    /**
     * First constant, so it has ordinal 0 and leads values(). Its subtitle is an empty string, not
     * null, and it is the only entry with an empty subtitle.
     */
    INICIO("Página inicial", "", "/home", Constant.HOME_ICON, "ctrl+alt+home"),
    /**
     * Shares the route "/esic" and the icon with ESIC further down. The route alone cannot tell
     * these two apart, so a lookup by rota would match both.
     */
    ACESSO_INFORMACAO("Acesso à informação", "Links do Serviço de Informação ao Cidadão", "/esic", Constant.ESIC_ICON,""),
    /**
     * First of the ten constants whose route is "/" and whose shortcut is "". The COVID19_ entries
     * that follow reuse its icon. Because "/" repeats across all ten, the route is no key for
     * finding a single entry.
     */
    COVID19("COVID-19", "Procedimentos de contratação de bens e serviços voltados ao combate à pandemia do coronavírus", "/", Constant.COVID19_ICON, ""),
    COVID19_CONTRATOS_ATAS("Contratos/Atas", "Contratos/Atas", "/contratos-covid", Constant.COVID19_ICON,""),
    COVID19_LICITACOES("Licitações", "Licitações", "/licitacoes-covid", Constant.COVID19_ICON,""),
    /**
     * This and the next entry reuse the PUBLICACOES path "/publicacoes" with an extra trailing
     * segment, as do two DADOS_ABERTOS entries further down.
     */
    COVID19_PUBLICACOES("Publicações", "Publicações", "/publicacoes/21", Constant.COVID19_ICON,""),
    COVID19_BOLETINS_EPIDEMIOLOGICOS("Boletins Epidemiológicos", "Boletins Epidemiológicos", "/publicacoes/22", Constant.COVID19_ICON,""),
    COVID19_EMPENHADAS("Despesas Empenhadas", "Despesas Empenhadas", "/empenhos-covid/cf", Constant.COVID19_ICON, ""),
    COVID19_LIQUIDADAS("Despesas Liquidadas", "Despesas Liquidadas", "/liquidacoes-covid/todos", Constant.COVID19_ICON, ""),
    COVID19_PAGAS("Despesas Pagas", "Despesas Pagas", "/liquidacoes-covid/pagas", Constant.COVID19_ICON, ""),
    COVID19_SERVIDORES("Servidores", "Servidores", "/servidores-covid", Constant.COVID19_ICON, ""),
    COVID19_RECEITAS("Receitas", "Receitas", "/receitas-covid", Constant.COVID19_ICON, ""),
    COVID19_RECEITAXDESPESA("Receita X Despesa", "Receita X Despesa", "/receitaxdespesa-covid", Constant.COVID19_ICON, ""),
    COVID19_CONTATOS("Informações Casos Suspeitos/Confirmados", "Informações Casos Suspeitos/Confirmados", "/contatos-covid", Constant.COVID19_ICON, ""),
    ESIC("e-SIC", "Consulta do Serviço de Informação ao Cidadão", "/esic", Constant.ESIC_ICON, "ctrl+alt+i"),
    /**
     * The only constant whose last argument is not a string literal. Java picks the constructor
     * from the declared type of Parametros.PARAM_ESIC_PROPRIO. If that type is Long or long, the
     * second constructor runs, parametroLink receives the value and atalho stays null. Its title
     * and subtitle match ESIC exactly.
     */
    ESIC_PROPRIO("e-SIC", "Consulta do Serviço de Informação ao Cidadão", "/esic-proprio", Constant.ESIC_ICON, Parametros.PARAM_ESIC_PROPRIO),
    SIC_FISICO("SIC-Físico", "Como pedir uma informação presencial", "/sic-fisico", Constant.ESIC_ICON, "ctrl+alt+f"),
    ESIC_ESTATISTICA("Estatísticas", "Estatísticas do Serviço de Informação ao Cidadão", "/esic/estatisticas", Constant.ESIC_ICON, "ctrl+alt+s"),
    SIC_CONSULTA("Consulta SIC", "Consulta das Informações SIC", "/sic-consulta", Constant.ESIC_ICON, "ctrl+alt+c"),
    PROCESSOS_SIGILOSOS("Processos Sigilosos", "Consulta processos em sigilo e desclassificados", "/processos/sigilosos", Constant.ESIC_ICON, "ctrl+alt+p+s"),
    CONTATO_OUVIDORIA("Contato", "Envie uma mensagem à ouvidoria", "/contato", Constant.MAIL_ICON,""),
    ORGANOGRAMA("Estrutura Organizacional", "Organograma funcional da entidade", "/organograma", Constant.ORGANOGRAMA_ICON, "ctrl+alt+shift+o"),
    LEIS_REGEM_PORTAL("Legislação do Portal", "Lei da transparência e Lei de acesso a informação", "/leisregemportal", Constant.LEIS_ICON, "ctrl+alt+shift+l"),
    ORCAMENTO("Planejamento", "PPA/LDO/LOA", "/orcamento", Constant.DOC_ICON, "ctrl+alt+shift+n"),
    DASHBOARD("Resumo anual", "Valores gerais do ano", "/dashboard", Constant.DASHBOARD_ICON, "ctrl+alt+r"),
    /**
     * Route "/" entry ahead of the PESSOAL_ run. LEIS_ATOS_PESSOAL, LEIS_ATOS_CREDITOSADICIONAIS
     * and PESSOAL_HORA_EXTRA use the same icon from elsewhere in the list, so sharing an icon does
     * not mean adjacency.
     */
    PESSOAL("Pessoal", "Informações sobre os servidores", "/", Constant.PESSOAL_ICON,""),
    PESSOAL_SERVIDORES("Servidores", "Folha de pagamento dos servidores do município", "/servidores", Constant.PESSOAL_ICON, "ctrl+alt+v"),
    PESSOAL_SERVIDORES_APOSENTADOS("Aposentados e Pensionistas", "Folha de pagamento dos servidores aposentados e pensionistas", "/servidores/aposentados", Constant.PESSOAL_ICON, "ctrl+alt+shift+j"),
    PESSOAL_CEDIDOS("Cedidos", "Servidores cedidos", "/cedidos", Constant.PESSOAL_ICON, "ctrl+alt+h"),
    PESSOAL_DIARIAS("Diárias", "Valores pagos à título de diárias", "/diarias", Constant.PESSOAL_ICON, "ctrl+alt+d"),
    PESSOAL_ADIANTAMENTO_REEMBOLSO("Adiantamento/Reembolso", "Valores de adiantamento aos servidores", "/adiantamento", Constant.PESSOAL_ICON, "ctrl+alt+a"),
    PESSOAL_CARGOS("Plano de Cargos e Salários", "Cargos, quadro salarial e níveis", "/cargos", Constant.PESSOAL_ICON, "ctrl+alt+g"),
    PESSOAL_AJUDA_CUSTO("Ajuda de Custo", "Servidores com ajuda de custo", "/ajuda-custo", Constant.PESSOAL_ICON, "ctrl+alt+j"),
    PESSOAL_SERVIDORES_PERMUTA("Permutas", "Permuta de Servidores", "/permutas", Constant.PESSOAL_ICON, "ctrl+alt+shift+t"),
    PESSOAL_SERVIDORES_PROCESSO_DISCIPINAR("Processo Disciplinar", "Processos Disciplinares", "/processos-disciplinares", Constant.PESSOAL_ICON, "ctrl+alt+shift+p+d"),
    LICITACOES_ADMINISTRACAO("Licitações/Administração", "Acompanhamento das licitações", "/", Constant.LICITACOES_ICON,""),
    LICITACOES_ADMINISTRACAO_LICITACOES("Licitações", "Licitações para manuntenção e expansão do municipio", "/licitacoes", Constant.LICITACOES_ICON,"ctrl+alt+l"),
    LICITACOES_ADMINISTRACAO_CONVENIOS("Convênios", "Convênios celebrados com outros governos ou entidades", "/convenios", Constant.LICITACOES_ICON,"ctrl+alt+o"),
    LICITACOES_ADMINISTRACAO_CONTRATOS_ATAS("Contratos/Atas", "Contratos que foram firmados pela entidade, na aquisição de materiais ou serviços", "/contratos", Constant.LICITACOES_ICON,"ctrl+alt+n"),
    LICITACOES_ADMINISTRACAO_PATRIMONIO("Patrimônio", "Patrimônio móvel e imóvel do município", "/patrimonio", Constant.LICITACOES_ICON,"ctrl+alt+p"),
    LICITACOES_ADMINISTRACAO_OBRAS_PUBLICAS("Obras Públicas", "Obras em andamento no município", "/obraspublicas", Constant.LICITACOES_ICON,"ctrl+alt+z"),
    LICITACOES_ADMINISTRACAO_ALMOXARIFADO_POSICAO("Posição de Estoque", "Posição de estoque dos itens do almoxarifado", "/almoxarifado/posicao", Constant.LICITACOES_ICON,"ctrl+alt+shift+a+p"),
    LICITACOES_ADMINISTRACAO_ALMOXARIFADO_CONSUMO("Consumo por CC", "Consumo por Centro de Custo do almoxarifado", "/almoxarifado/consumo", Constant.LICITACOES_ICON,"ctrl+alt+shift+a+c"),
    LICITACOES_ADMINISTRACAO_VEICULOS("Veículos", "Informações dos veículos do município", "/veiculos", Constant.LICITACOES_ICON,"ctrl+alt+u"),
    LICITACOES_ADMINISTRACAO_GARAGEM("Movimento de Garagem", "Informações da movimentação dos veículos do município", "/movimentogaragem", Constant.LICITACOES_ICON,"ctrl+alt+m"),
    LICITACOES_ADMINISTRACAO_RESPONSAVEIS("Responsáveis do Contrato", "Informações sobre os responsáveis e fiscais do contrato", "/responsaveis", Constant.LICITACOES_ICON,"ctrl+alt+shift+c+r"),
    LICITACOES_ADMINISTRACAO_SUSPENSAO_FORNECEDORES("Fornecedores Punidos", "Informações sobre os fornecedores que estão sancionados administrativamente", "/fornecedores/punidos", Constant.LICITACOES_ICON,"ctrl+alt+shift+f+s"),
    LICITACOES_ADMINISTRACAO_PCA("PCA - Plano de Contratação Anual", "Informações sobre o Plano de Contratação Anual", "/pca", Constant.LICITACOES_ICON,"ctrl+alt+p+c"),
    LICITACOES_ADMINISTRACAO_MAPA_OBRAS_PUBLICAS("Mapa de Obras Públicas", "Visualização das obras públicas no mapa do município", "/obraspublicas/mapa", Constant.LICITACOES_ICON,""),
    /**
     * Route "/" entry for the run below, which mixes icons. COMPRAS_DIRETAS_FORNECEDOR takes the
     * licitações icon and the next two runs follow without their own shared icon, so icon alone
     * cannot rebuild this grouping.
     */
    FORNECEDORES("Fornecedores", "Empenhos e Fornecedores a Pagar", "/", Constant.FORNECEDORES_ICON,""),
    LIQUIDACOES_PAGAS("Despesas Pagas", "Liquidações pagas", "/liquidacoes/pagas", Constant.FORNECEDORES_ICON,"ctrl+alt+b"),
    LIQUIDACOES("Despesas Liquidadas", "Todas as liquidações a pagar e pagas", "/liquidacoes/todos", Constant.FORNECEDORES_ICON,"ctrl+alt+q"),
    FORNECEDORES_EMPENHO("Despesas Empenhadas", "Consulta dados dos empenhos do exercício", "/empenhos/cf", Constant.FORNECEDORES_ICON,"ctrl+alt+e"),
    FORNECEDORES_A_PAGAR("Fornecedores a Pagar", "Consulta empenhos por fornecedor", "/fornecedores", Constant.FORNECEDORES_ICON,"ctrl+alt+k"),
    APTOS_PAGAMENTOS("Aptos para Pagamento", "Consulta licitações aptos para pagamento", "/aptos-pagamentos", Constant.FORNECEDORES_ICON,"ctrl+alt+x"),
    COMPRAS_DIRETAS_FORNECEDOR("Compras Diretas por Fornecedores", "Compras independentes de licitações", "/compras-diretas-fornecedor", Constant.LICITACOES_ICON,"ctrl+alt+w"),
    ORDEM_CRONOLOGICA_PAGAMENTOS("Ordem Cronológica de Pagamentos", "Consulta pagamentos efetuados", "/ordem-cronologica-pagamentos", Constant.FORNECEDORES_ICON, ""),
    EXECUCAO_DESPESA("Execução(Despesa)", "Despesas da entidade", "/", Constant.DESPESAS_ICON,""),
    EXECUCAO_DESPESA_REPASSES("Repasses", "Repasses enviados e recebidos no exercício", "/repasses-despesa/despesa", Constant.DESPESAS_ICON,"ctrl+alt+shift+b"),
    EXECUCAO_DESPESA_POR_ORGAO("Por Órgão", "Despesas separadas por órgão", "/despesa/orgao", Constant.DESPESAS_ICON,"ctrl+alt+shift+c"),
    EXECUCAO_DESPESA_POR_FUNCAO("Por Função", "Despesas separadas por função", "/despesa/funcao", Constant.DESPESAS_ICON,"ctrl+alt+shift+f"),
    EXECUCAO_DESPESA_POR_PROGRAMA("Por Programa", "Despesas separadas por Programa", "/despesa/programa", Constant.DESPESAS_ICON,"ctrl+alt+shift+g"),
    EXECUCAO_DESPESA_POR_PROJETO("Por Projeto", "Despesas separadas por projeto", "/despesa/projeto", Constant.DESPESAS_ICON,"ctrl+alt+shift+h"),
    EXECUCAO_DESPESA_POR_ELEMENTO("Por Elemento", "Despesas separadas por elemento", "/despesa/elemento", Constant.DESPESAS_ICON,"ctrl+alt+shift+i"),
    COMPRAS_DIRETA_ITENS("Compras Diretas por Itens", "Consulta empenhos e itens por compras diretas", "/compras-direta-itens", Constant.FORNECEDORES_ICON,"ctrl+alt+y"),
    SUPRIMENTOS_FUNDOS("Suprimento de Fundos (Cartão Corporativo)", "Consulta suprimentos de fundos", "/suprimentos-fundos", Constant.FORNECEDORES_ICON,"ctrl+alt+1"),
    EXECUCAO_RECEITA("Execução(Receita)", "Recursos financeiros da entidade", "/", Constant.RECEITAS_ICON,""),
    EXECUCAO_RECEITA_DIVIDA_ATIVA("Dívida Ativa", "Consulta dados da Dívida Ativa", "/dividaativa", Constant.RECEITAS_ICON,"ctrl+alt+shift+d"),
    EXECUCAO_RECEITA_RECEITA("Receita", "Valores de receitas orçadas e arrecadadas", "/receita", Constant.RECEITAS_ICON,"ctrl+alt+shift+r"),
    EXECUCAO_RECEITA_REPASSES("Repasses", "Repasses enviados e recebidos no exercício", "/repasses-receita/receita", Constant.RECEITAS_ICON,"ctrl+alt+shift+e"),
    LEIS_ATOS("Leis e Atos", "Consulta Leis e Atos da Entidade", "/", Constant.LEIS_ATOS_ICON,""),
    LEIS_ATOS_GERAIS("Leis e Atos Gerais", "Consulta todas as Leis e Atos da Entidade", "/leiseatos-geral/geral", Constant.LEIS_ATOS_ICON,"ctrl+alt+shift+u"),
    /**
     * These three entries use the despesas, receitas and pessoal icons rather than the leis-e-atos
     * icon of the run's first two entries. The créditos entry after them also uses the pessoal
     * icon.
     */
    LEIS_ATOS_DESPESA("Leis de Execução da Despesa", "Leis e Atos referentes a execução da despesa", "/leiseatos-despesa/despesa", Constant.DESPESAS_ICON,"ctrl+alt+shift+s"),
    LEIS_ATOS_RECEITA("Leis de Execução da Receita", "Leis e Atos referentes a execução da receita", "/leiseatos-receita/receita", Constant.RECEITAS_ICON,"ctrl+alt+shift+x"),
    LEIS_ATOS_PESSOAL("Leis e Atos de Pessoal", "Leis e Atos referentes a gastos com pessoal", "/leiseatos-pessoal/pessoal", Constant.PESSOAL_ICON,"ctrl+alt+t"),
    LEIS_ATOS_CREDITOSADICIONAIS("Créditos Adicionais", "Créditos Adicionais", "/creditosadicionais", Constant.PESSOAL_ICON,"ctrl+alt+tds"),
    PUBLICACOES("Publicações", "Apresentação de Relatórios, Demonstrativos e Atos Normativos", "/publicacoes", Constant.PUBLICACOES_ICON,"ctrl+alt+shift+p"),
    RELATORIO_EXECUCAO("RREO - Relatório Execução", "Publicações de Relatório Execução", "/publicacoes/execucao", Constant.PUBLICACOES_ICON,"ctrl+alt+shift+k"),
    RELATORIO_GESTAO("RGF - Relatório Gestão", "Publicações de Relatório Gestão", "/publicacoes/gestao", Constant.PUBLICACOES_ICON,"ctrl+alt+shift+q"),
    REGIME_PROPRIO("RPPS - Regime Próprio de Previdência Social", "Publicações de Relatório de Regime Próprio de Previdência Social", "/publicacoes/rpps", Constant.PUBLICACOES_ICON,"ctrl+alt+shift+v"),
    /**
     * Icon passed as a literal instead of through Constant. LINKS_UTEIS and
     * MEDIDAS_ADOTADAS_COBRANCA do the same, so editing Constant values does not change these
     * three.
     */
    PERGUNTAS_FREQUENTES("Perguntas Frequentes", "Apresenta perguntas frequentes e sua respostas", "/perguntas", "fa fa-search","ctrl+alt+shift+w"),
    LINKS_UTEIS("Links Úteis", "Acesse links úteis de interesse dos contribuintes", "/links-uteis", "fa fa-link","ctrl+alt+shift+y"),
    AVALIACAO_PPA("Avaliação PPA", "Avaliação PPA, Planejamento Estratégico, Projetos/Ações e Programas", "/avaliacao-ppa", Constant.BOOK_ICON,"ctrl+alt+shift+z"),
    GLOSSARIO("Glossário", "Conjunto de termos do portal da transparência", "/glossario", Constant.BOOK_ICON,"ctrl+alt+6"),
    MEDIDAS_ADOTADAS_COBRANCA("Medidas Adotadas para Cobrança", "Menções sobre as medidas adotadas para cobrança", "/medidas-adotadas", "fa fa-file-text","ctrl+alt+shift+m"),
    SAUDE("Saúde", "Informações sobre a Saúde", "/", Constant.SAUDE_ICON,""),
    /**
     * Its shortcut string has no alt key, unlike most entries. PESSOAL_HORA_EXTRA below also lists
     * its modifiers in a different order than the rest.
     */
    SAUDE_FILA_ESPERA_ATENDIMENTO("Fila de Espera para Atendimento", "Informações sobre a Saúde", "/fila-espera-atendimento", Constant.SAUDE_ICON,"ctrl+shift+f"),
    PESSOAL_HORA_EXTRA("Horas Extras", "Gastos com horas extras dos servidores", "/horas-extras", Constant.PESSOAL_ICON,"ctrl+shift+alt+h"),
    AGENDA_PREVISAO_PAGAMENTO("Agenda de Previsão de Pagamento", "Consulta a data de prevista para pagamento", "/agenda-previsao-pagamento", Constant.FORNECEDORES_ICON, ""),
    LICITACOES_PARTICIPANTES("Participantes", "Consultar os  participantes das licitações da entidade", "/participantes-licitacao", Constant.LICITACOES_ICON,""),
    SUBVENCAO("Parcerias Voluntárias", "Transferências de recursos financeiros públicos em caráter assistencial", "/subvencao", Constant.CONTRATO_ICON,""),
    ALVARAS("Alvarás", "Consultar os alvarás emitidos", "/alvara", Constant.BOOK_ICON,""),
    EM_LIQUIDACAO("Despesas Em Liquidação", "Consultar empenhos em liquidação", "/em-liquidacao", Constant.FORNECEDORES_ICON,""),
    NOTAS_EXTRAORCAMENTARIAS("Notas Extraorçamentárias", "Consultar notas extraorçamentárias", "/nota-extraorcamentaria", Constant.FORNECEDORES_ICON,""),
    EXECUCAO_DESPESA_POR_FONTE_RECURSO("Por Fonte de Recursos", "Despesas separadas por fonte de recursos", "/despesa/fonte-recursos", Constant.DESPESAS_ICON,""),
    EXECUCAO_DESPESA_POR_ESFERA_ADMINISTRATIVA("Por Esfera Administrativa", "Despesas separadas por esfera administrativa", "/despesa/esfera-administrativa", Constant.DESPESAS_ICON,""),
    EXECUCAO_RECEITA_POR_FONTE_RECURSO("Receita por Fonte de Recursos", "Receitas separadas por fonte de recursos", "/receita-fonte-recursos", Constant.RECEITAS_ICON,""),
    EXECUCAO_RECEITA_DETALHADA("Receita Detalhada", "Valores de receitas detalhados", "/receita-detalhada", Constant.RECEITAS_ICON,""),
    EXECUCAO_DESPESAS("Despesa Detalhada", "Valores de despesas detalhados", "/despesa-detalhada", Constant.DESPESAS_ICON,""),
    AUDIENCIAS_PUBLICAS("Audiências Públicas", "Participação da população durante os processos de elaboração e discussão de planos, leis orçamentárias, metas fiscais, entre outras", "/audiencias-publicas", Constant.AUDIENCIAS_PUBLICAS_ICON,""),
    CARTA_SERVICOS("Carta de Serviços aos Usuários", "Lista os principais serviços oferecidos pela entidade", "/carta-servicos", Constant.CARTA_SERVICOS_ICON,""),

    /**
     * Another route "/" entry. Two of its three followers reuse the "/publicacoes" path with a
     * trailing segment instead of a path of their own.
     */
    DADOS_ABERTOS("Dados Abertos", "Informações em formato disponível para utilização e redistribuição", "/", Constant.DADOS_ABERTOS_ICON,""),
    DADOS_ABERTOS_CONJUNTO_DADOS("Conjunto de Dados", "Conjunto de dados abertos", "/dados-abertos", Constant.DADOS_ABERTOS_ICON,""),
    DADOS_ABERTOS_DICIONARIOS_REGRAS("Dicionários de Dados e Regras de Utilização", "Regras de utilização dos dados abertos e Informações sobre os campos dos conjuntos de dados abertos", "/publicacoes/24", Constant.DADOS_ABERTOS_ICON,""),
    DADOS_ABERTOS_HISTORICO_BASES("Histórico das Bases de Dados", "Informações sobre anos anteriores", "/publicacoes/25", Constant.DADOS_ABERTOS_ICON,""),

    ATAADESAO("Ata de Adesão", "Teste ata de adesão", "/", Constant.ATAADESAO_ICON,""),
    ATAADESAO_CONTRATOS("Contratos", "Contratos", "/contratos-atadeadesao", Constant.ATAADESAO_ICON,""),
    /**
     * The comma before the semicolon is legal Java. The semicolon is required because fields and
     * methods follow the constant list.
     */
    ATAADESAO_LICITACOES("Licitações", "Licitações", "/licitacoes-atadeadesao", Constant.ATAADESAO_ICON,""),;

    /**
     * Enum constants must come before every other member, so the icon strings their arguments use
     * sit in this private nested holder. There they are reached by qualified names such as
     * Constant.HOME_ICON. Values are "fa fa-<name>" class pairs in the Font Awesome style.
     */
    private static class Constant {
        private static final String HOME_ICON = "fa fa-home";
        private static final String ESIC_ICON = "fa fa-e-sic";
        private static final String MAIL_ICON = "fa fa-envelope";
        private static final String ORGANOGRAMA_ICON = "fa fa-sitemap";
        private static final String LEIS_ICON = "fa fa-balance-scale";
        private static final String DOC_ICON = "fa fa-file-o";
        private static final String PESSOAL_ICON = "fa fa-user";
        private static final String LICITACOES_ICON = "fa fa-files-o";
        private static final String FORNECEDORES_ICON = "fa fa-users";
        private static final String DESPESAS_ICON = "fa fa-file-text-o";
        private static final String RECEITAS_ICON = "fa fa-file-text";
        private static final String LEIS_ATOS_ICON = "fa fa-gavel";
        private static final String PUBLICACOES_ICON = "fa fa-newspaper-o";
        private static final String DASHBOARD_ICON = "fa fa-bar-chart";
        private static final String BOOK_ICON = "fa fa-book";
        private static final String SAUDE_ICON = "fa fa-user-md";
        private static final String CONTRATO_ICON = "fa fa-handshake-o";
        private static final String COVID19_ICON = "fa fa-ambulance";
        private static final String AUDIENCIAS_PUBLICAS_ICON = "fa fa-comments-o";
        /**
         * Same string as MAIL_ICON, so CONTATO_OUVIDORIA and CARTA_SERVICOS show the same icon.
         */
        private static final String CARTA_SERVICOS_ICON = "fa fa-envelope";
        private static final String DADOS_ABERTOS_ICON = "fa fa-database";
        private static final String ATAADESAO_ICON = "fa fa-buysellads";
    }

    /**
     * Every field is assigned only in the constructors, and no setter exists here. Each constant's
     * values therefore stay as declared after the enum class is initialized.
     */
    private String titulo;
    private String subTitulo;
    private String rota;
    private String icone;
    /**
     * Null for every constant built by the first constructor, which covers all entries with a
     * string-literal last argument. Only ESIC_PROPRIO can reach the other constructor.
     */
    private Long parametroLink;
    /**
     * Key-combination text such as "ctrl+alt+shift+l". It is "" for entries given no shortcut and
     * null where the Long constructor ran, so readers must handle both.
     */
    private String atalho;

    /**
     * Used whenever the fifth argument is a String, including every "" and every "ctrl+..."
     * literal above. parametroLink is left null.
     */
    MenuEnum(String titulo, String subTitulo, String rota, String icone, String atalho) {
        this.titulo = titulo;
        this.subTitulo = subTitulo;
        this.rota = rota;
        this.icone = icone;
        this.atalho = atalho;
    }

    /**
     * Chosen when the fifth argument is a Long, or a long that boxes to one. atalho is left null
     * in that case, unlike the empty string the other entries pass.
     */
    MenuEnum(String titulo, String subTitulo, String rota, String icone, Long parametroLink) {
        this.titulo = titulo;
        this.subTitulo = subTitulo;
        this.rota = rota;
        this.icone = icone;
        this.parametroLink = parametroLink;
    }

    /**
     * Titles repeat across constants. "Licitações" appears three times and "Contratos/Atas" twice,
     * so the title cannot serve as an identifier.
     */
    @Override
    public String getTitulo() {
        return titulo;
    }

    /**
     * For many COVID19_ entries and the last two entries, the subtitle is the title text verbatim.
     */
    @Override
    public String getSubTitulo() {
        return subTitulo;
    }

    /**
     * Not unique across constants. "/" comes back from ten entries and "/esic" from two.
     */
    @Override
    public String getRota() {
        return rota;
    }

    /**
     * Returns a class string such as "fa fa-home", taken from Constant for all but the three
     * entries that pass a literal.
     */
    @Override
    public String getIcone() {
        return icone;
    }

    /**
     * Non-null only if the constant was built by the Long constructor; for every string-literal
     * entry it returns null.
     */
    @Override
    public Long getParametroLink() {
        return parametroLink;
    }

    /**
     * Returns null for a constant built by the Long constructor and "" for entries declared
     * without a shortcut. Otherwise it returns the literal text, with modifiers in whatever order
     * the declaration used.
     */
    @Override
    public String getAtalho() {
        return atalho;
    }
}
