/*
 * Holds the numeric identifiers of the portal's configuration parameters as shared Long constants,
 * one per setting, plus three sentinel values and two helpers that return fixed groups of
 * identifiers. Nothing here reads or stores a setting's value; the class only names the numbers.
 * Each helper builds a new HashSet on every call, so each caller gets its own copy and can add or
 * remove entries without affecting later calls. The class has no mutable state and cannot be
 * instantiated.
 */
package br.com.ralronex.portaltransparencia.admportal.domain;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Every value is a boxed Long, so compare against these constants with equals rather than ==,
 * because Long instances outside -128 to 127 are not guaranteed to be the same object as a value
 * obtained elsewhere.
 */
public final class Parametros {

  /**
   * Private and empty so the class cannot be instantiated; every member is static.
   */
  private Parametros() {

  }

  /**
   * Value 0 is shared with NAO_DEPENDE_ENTIDADE and NAO_DEPENDE_EXERCICIO below, so a 0 alone
   * cannot tell these three apart, and PARAM_GERAL.equals(NAO_DEPENDE_ENTIDADE) is true.
   */
  public static final Long PARAM_GERAL = 0L;

  /**
   * Identifiers are not contiguous: after 0 the list starts at 15 and skips values such as 21, 26
   * and 34, so a new constant must take a value not already used anywhere in this class rather
   * than simply the next number after its neighbour.
   */
  public static final Long PARAM_EMPENHOS = 15L;

  public static final Long PARAM_ANULACOES = 16L;

  public static final Long PARAM_LIQUIDACOES = 17L;

  public static final Long PARAM_PAGAMENTOS = 18L;

  public static final Long PARAM_ITENS_EMPENHO = 19L;

  public static final Long PARAM_NOTAS_FISCAIS = 20L;

  public static final Long PARAM_VEICULOS = 22L;

  public static final Long PARAM_GASTOS_VEICULOS = 23L;

  public static final Long PARAM_DIARIAS = 24L;

  public static final Long PARAM_REPASSES = 25L;

  public static final Long PARAM_LICITACOES = 27L;

  public static final Long PARAM_EDITAL = 28L;

  public static final Long PARAM_ATA = 29L;

  public static final Long PARAM_DOCUMENTOS_ATA = 30L;

  public static final Long PARAM_CONTRATOS = 31L;

  public static final Long PARAM_DOCUMENTOS_CONTRATOS = 32L;

  public static final Long PARAM_PATRIMONIO = 33L;

  public static final Long PARAM_OBRASPUBLICAS = 35L;

  public static final Long PARAM_HOMOLOGACOES = 36L;

  public static final Long PARAM_ADJUDICACOES = 37L;

  public static final Long PARAM_SERVIDORES = 38L;

  public static final Long PARAM_SALARIO_BASE = 39L;

  public static final Long PARAM_SALARIO_LIQUIDO = 40L;

  public static final Long PARAM_PROVENTOS_DETALHE = 41L;

  public static final Long PARAM_ENTIDADE_AISE = 42L;

  public static final Long PARAM_DESCONTOS_DETALHE = 43L;

  public static final Long PARAM_PERGUNTASFREQUENTES = 44L;

  public static final Long PARAM_PLANILHA_OBRAS = 45L;

  public static final Long PARAM_CONVENIOS = 46L;

  public static final Long PARAM_ALMOXARIFADO_POSICAO = 47L;

  public static final Long PARAM_LEISEATOS = 48L;

  public static final Long PARAM_ESIC = 49L;

  public static final Long PARAM_ATENDIMENTO_ORGAO = 50L;

  public static final Long PARAM_ATENDIMENTO_ENDERECO = 51L;

  public static final Long PARAM_ATENDIMENTO_CIDADE = 52L;

  public static final Long PARAM_ATENDIMENTO_TELEFONE = 53L;

  public static final Long PARAM_ATENDIMENTO_EMAIL = 54L;

  public static final Long PARAM_FORMULARIO_MENSAGEM = 55L;

  public static final Long PARAM_ATENDIMENTO_EXPEDIENTE = 56L;

  public static final Long PARAM_PROVENTOS = 57L;

  public static final Long PARAM_DESCONTOS = 58L;

  public static final Long PARAM_ADIANTAMENTO = 59L;

  public static final Long PARAM_PLANEJAMENTOS = 60L;

  public static final Long PARAM_CEDIDOS = 62L;

  public static final Long PARAM_COTACOES = 63L;

  public static final Long PARAM_PARECERES = 64L;

  public static final Long PARAM_PROPOSTA_PRECOS = 65L;

  public static final Long PARAM_CERTIDOES = 66L;

  public static final Long PARAM_PUBLICACOES = 67L;

  public static final Long PARAM_LEI_ATOS_AISE = 68L;

  public static final Long PARAM_LEI_ATOS_CONTABIL = 69L;

  public static final Long PARAM_LEI_ATOS_LEGISLATIVO = 70L;

  public static final Long PARAM_IRRF_PREVIDENCIA = 71L;

  public static final Long PARAM_COMPRASDIRETAS = 72L;

  public static final Long PARAM_WEBSERVICE_MARINGA = 73L;

  public static final Long PARAM_IDARQUIVO_LAI = 74L;

  public static final Long PARAM_IDARQUIVO_AJUDA = 75L;

  public static final Long PARAM_IDARQUIVO_SIC_FISICO = 76L;

  public static final Long PARAM_MIDIAS = 77L;

  public static final Long PARAM_ENTIDADE_PROTOCOLO = 78L;

  public static final Long PARAM_DIVIDAATIVA = 79L;

  public static final Long PARAM_DIVIDAATIVA_VALOR = 80L;

  public static final Long PARAM_DIVIDAATIVA_FONTE_DE_DADOS = 81L;

  public static final Long PARAM_IDARQUIVO_MANUAL_FORNECEDOR = 82L;

  public static final Long PARAM_LEI_ATOS_TERCEIRO = 83L;

  public static final Long PARAM_DIVIDA_ATIVA_SOMENTE_AJUIZADO = 84L;

  /**
   * Declared before PARAM_SOLICITACAO_NOTIFICACAO although its value is higher (87 against 86),
   * and 85 is skipped; declaration order does not follow numeric order, so check the whole class
   * before picking a value.
   */
  public static final Long PARAM_MOVIMENTACAO_GARAGEM = 87L;

  public static final Long PARAM_SOLICITACAO_NOTIFICACAO = 86L;

  public static final Long PARAM_MAIL_HOST = 88L;

  public static final Long PARAM_MAIL_PORT = 89L;
  
  /**
   * Value 211 sits among the 88 to 91 mail constants, so the mail settings do not form a numeric
   * range; getParametrosOcultos names all five mail ids one by one.
   */
  public static final Long PARAM_MAIL_FROM = 211L;

  public static final Long PARAM_MAIL_USERNAME = 90L;

  public static final Long PARAM_MAIL_PASSWORD = 91L;

  public static final Long PARAM_INSTRUCAO_NORMATIVA = 92L;

  public static final Long PARAM_RESPONSAVEL_LAI = 93L;

  public static final Long PARAM_EM_LIQUIDACAO = 94L;

  public static final Long PARAM_LINKS_UTEIS = 95L;

  public static final Long PARAM_ESIC_PROPRIO = 96L;

  public static final Long PARAM_OBRIGAR_IDENTIFICACAO = 97L;

  public static final Long PARAM_AVALIACAO_PPA = 98L;

  public static final Long PARAM_IDARQUIVO_MEDIDAS_ADOTADAS = 100L;

  public static final Long PARAM_OCULTA_LOGO = 101L;

  public static final Long PARAM_CARGOS = 103L;

  public static final Long PARAM_AJUDA_CUSTO = 104L;

  public static final Long PARAM_SOLICITACAO_ANONIMA_ESIC = 105L;

  public static final Long PARAM_MOSTRA_SECRETARIA_DIRIA = 106L;

  public static final Long PARAM_MOSTRA_CARGO_DIARIA = 107L;

  public static final Long PARAM_CENTROCUSTO_MOVIMENTACAO = 108L;

  public static final Long PARAM_ARRECADACAO_RECEITAS = 109L;

  public static final Long PARAM_ARRECADACAO_GUIAS = 110L;

  public static final Long PARAM_DIVIDA_ATIVA_CPFCNPJ_COMPLETO = 111L;

  public static final Long PARAM_IMPUGNACOES_RECURSOS = 112L;

  public static final Long PARAM_EXECUCAO_RECEITA = 113L;

  public static final Long PARAM_EXECUCAO_DESPESA = 114L;

  public static final Long PARAM_AGENDA_PREVISAO_PAGAMENTO = 115L;

  public static final Long PARAM_MESANO_MOSTRA_FINANCEIRO = 116L;

  public static final Long PARAM_USA_LEGISLATIVO = 117L;

  public static final Long PARAM_APENAS_DESCONTOS_OFICIAIS = 118L;

  public static final Long PARAM_MOSTRA_REDUTOR_CONSTITUCIONAL = 119L;

  public static final Long PARAM_HABILITAR_PROTOCOLO_TLS = 120L;

  public static final Long PARAM_LICITACOES_PARTICIPANTES = 121L;

  public static final Long PARAM_MOSTRA_SUBVENCOES = 122L;

  public static final Long PARAM_MOSTRA_ALVARAS = 123L;

  public static final Long PARAM_NOTAS_EXTRAS = 124L;

  public static final Long PARAM_MOSTRA_OUTROS_PROVENTOS = 125L;

  public static final Long PARAM_DETALHA_OUTROS_PROVENTOS = 126L;

  public static final Long PARAM_AUTORIZACOES_LICITACAO = 127L;

  public static final Long PARAM_MOSTRA_FUNCIONAL_FINANCEIRO = 128L;

  public static final Long PARAM_MOSTRA_FUNCAO_GRATIFICADA = 129L;

  public static final Long PARAM_MOSTRA_ANEXOS_CENTRAL_PAG = 130L;

  /**
   * From here the values jump past 130 into the 200s, again out of order: 213, then 233 and 234,
   * then back to 216.
   */
  public static final Long PARAM_ALMOXARIFADO_CONSUMO = 213L;

  public static final Long PARAM_HABILITA_INTEGRACAO_OXYFOLHA = 233L;

  public static final Long PARAM_URL_INTEGRACAO_OXYFOLHA = 234L;

  public static final Long PARAM_LICITACAO_COVID = 216L;

  public static final Long PARAM_CONTRATO_ATAS_COVID = 217L;

  public static final Long PARAM_PUBLICACAO_COVID = 218L;

  public static final Long PARAM_DESPESAS_PAGAS_PAGO_MAIS_RET = 219L;

  public static final Long PARAM_LICIT_ENTIDADES_DIFERENTES = 220L;

  public static final Long PARAM_EXECUCAO_DESPESA_COVID = 221L;

  /**
   * Sentinel -1 is below every parameter id in this class, all of which are 0 or positive, so it
   * can never collide with one of them.
   */
  public static final Long NAO_USA_PARAMETRO = -1L;

  /**
   * Autoboxing 0L goes through Long.valueOf, which caches -128 to 127, so this field,
   * NAO_DEPENDE_EXERCICIO and PARAM_GERAL refer to one instance and even == between them is true.
   */
  public static final Long NAO_DEPENDE_ENTIDADE = 0L;

  public static final Long NAO_DEPENDE_EXERCICIO = 0L;

  /**
   * Parameter ids resume after the sentinels: 222 follows 221 declared above, and the run
   * continues, with gaps such as 231, 232, 238 and 260, up to 295.
   */
  public static final Long PARAM_SERVIDORES_COVID = 222L;

  public static final Long PARAM_ANO_INICIAL = 223L;

  public static final Long PARAM_ANO_FINAL = 224L;

  public static final Long PARAM_RECEITAS_COVID = 225L;

  public static final Long PARAM_DESPESAS_ENTIDADES_DIFERENTES = 226L;

  public static final Long PARAM_RECEITA_X_DESPESA_COVID = 227L;

  public static final Long PARAM_RECEITAS_ENTIDADES_DIFERENTES = 228L;

  public static final Long PARAM_CONTATOS_COVID = 229L;

  public static final Long PARAM_CONTATOS_COVID_LINK = 230L;

  public static final Long PARAM_BOLETINS_EPIDEMIOLOGICOS_COVID = 235L;

  public static final Long PARAM_SERVIDORES_ENTIDADES_DIFERENTES = 236L;

  public static final Long PARAM_EXERCICIO_EXIBE_SERVIDORES_A_PARTIR = 237L;

  public static final Long PARAM_LEI_ORGANICA_DO_MUNICIPIO = 239L;

  public static final Long PARAM_AUDIENCIAS_PUBLICAS = 240L;

  public static final Long PARAM_MOSTRA_NUMERO_ANO_ATO = 241L;

  public static final Long PARAM_CARTA_SERVICOS = 242L;

  public static final Long PARAM_DADOS_ABERTOS = 243L;

  public static final Long PARAM_MOSTRA_ENTIDADE_CONSOLIDADA = 244L;

  public static final Long PARAM_ADMINS_SISTEMA = 245L;

  public static final Long PARAM_CONSULTA_AUTENTICIDADE_SUBVENCOES_TERMOS = 246L;

  public static final Long PARAM_VISUALIZA_MIDIAS_ONLINE_EM_DESTAQUE = 247L;

  public static final Long PARAM_NAO_VALIDA_DESPESA_DIARIA = 248L;

  public static final Long PARAM_ATAS_AUDIENCIA = 249L;

  public static final Long PARAM_CONTRATO_ITENS_CONTRATADOS = 250L;

  public static final Long PARAM_CONTRATO_EMPENHOS = 251L;

  public static final Long PARAM_DATAENTREGAPROPOSTAS_LICITACAO = 252L;

  public static final Long PARAM_VEICULOS_MOVIMENTADOS = 253L;

  public static final Long PARAM_REDES_SOCIAIS_FACEBOOK = 254L;

  public static final Long PARAM_REDES_SOCIAIS_INSTAGRAM = 255L;

  public static final Long PARAM_REDES_SOCIAIS_TWITTER = 256L;

  public static final Long PARAM_REDES_SOCIAIS_WHATSAPP = 257L;

  public static final Long PARAM_REDES_SOCIAIS_YOUTUBE = 258L;

  public static final Long PARAM_SUSPENSAO_FORNECEDORES = 259L;

  public static final Long PARAM_LGPD_LINK = 261L;

  public static final Long PARAM_IDARQUIVO_LGPD = 262L;

  public static final Long PARAM_RESPONSAVEL_LGPD = 263L;

  public static final Long PARAM_EXIBE_OBRAS_SEM_VINCULO_TCE = 264L;

  public static final Long PARAM_EXIBE_OBRAS_NUMERO_SEI = 265L;

  public static final Long PARAM_PCA = 266L;

  public static final Long PARAM_LEI_ATOS_CONSULTA = 267L;

  public static final Long PARAM_RESUMO_ANUAL_EXIBIR_REPASSES = 268L;

  public static final Long PARAM_RESUMO_ANUAL_EXIBIR_EXECUCAO_DESP_COMPLETA = 269L;

  public static final Long PARAM_HABILITAR_RECAPTCHA = 270L;

  public static final Long PARAM_HABILITAR_LOG_ACESSO = 271L;

  public static final Long PARAM_RESUMO_ANUAL_VARIACAO_EMPENHADO = 272L;

  public static final Long PARAM_RESUMO_ANUAL_VARIACAO_LIQUIDADO = 273L;

  public static final Long PARAM_RESUMO_ANUAL_VARIACAO_PAGO = 274L;
  
  public static final Long PARAM_RESUMO_ANUAL_EXIBIR_EMPENHADO = 275L;
  
  public static final Long PARAM_RESUMO_ANUAL_EXIBIR_LIQUIDADO = 276L;
  
  public static final Long PARAM_RESUMO_ANUAL_EXIBIR_PAGO = 277L;
  
  public static final Long PARAM_RETENCOES = 278L;
  
  public static final Long PARAM_ID_UNIDADE_SEI = 279L;
  
  public static final Long PARAM_ID_TIPO_PROCEDIMENTO_SEI = 280L;

  public static final Long PARAM_TEMPLATE_DOCUMENTO_SEI = 281L;
  
  public static final Long PARAM_CODIGO_TIPO_SERIE_SEI = 282L;
  
  public static final Long PARAM_NAO_FILTRAR_CONTRATO_EXERCICIO_PADRAO = 283L;
  
  public static final Long PARAM_DIVIDA_ATIVA_NOME_COMPLETO = 284L;
  
  public static final Long PARAM_DEMONSTRA_CONTRATO_VIGENTES_POR_PADRAO = 285L;
  
  public static final Long PARAM_MOSTRAR_PROCESSO_ADM = 286L;
  
  public static final Long PARAM_RESUMO_ANUAL_CONSIDERA_RETENCAO = 287L;
  
  public static final Long PARAM_FILTRAR_PROC_ADM_EXERCICIO_ATUAL = 288L;
  
  public static final Long PARAM_BUSCA_LICITACAO_ORDENADO_PROC_ADM = 289L;
  
  public static final Long PARAM_NIVEL_ACESSO_PROCEDIMENTO_SEI = 290L;
  
  public static final Long PARAM_ID_HIPOTESE_LEGAL_SEI = 291L;

  public static final Long PARAM_INTERESSADOS_PROCESSO_SEI = 292L;

  public static final Long PARAM_ESTATISTICAS_ESIC_MANUAL = 293L;

  public static final Long PARAM_EXIBE_DADOS_IMOVEIS_OBRAS = 294L;

  /**
   * Highest identifier declared, 295; it is the largest value in use, not a count of constants,
   * since many numbers are skipped.
   */
  public static final Long PARAM_EXIBE_REMUNERACAO_LISTAGEM_SERVIDOR = 295L;

  /**
   * Groups the five mail settings (host, port, sender, user name and password ids); a caller that
   * removes or adds entries changes only its own copy.
   */
  public static Set<Long> getParametrosOcultos() {
    // Arrays.asList gives a fixed-size list, so it is copied into a HashSet to make the returned
    // set modifiable; with five distinct values the set always has size 5.
    return new HashSet<>(Arrays.asList(PARAM_MAIL_HOST,
        PARAM_MAIL_PASSWORD, PARAM_MAIL_PORT, PARAM_MAIL_USERNAME,
        PARAM_MAIL_FROM ));
  }

  /**
   * Same pattern as getParametrosOcultos for the five social network ids, the contiguous run 254
   * to 258; a new network constant is only part of the group if it is also added to this list.
   */
  public static Set<Long> getParametrosRedesSociais() {
    return new HashSet<>(Arrays.asList(PARAM_REDES_SOCIAIS_FACEBOOK,
        PARAM_REDES_SOCIAIS_INSTAGRAM, PARAM_REDES_SOCIAIS_TWITTER, PARAM_REDES_SOCIAIS_WHATSAPP,
        PARAM_REDES_SOCIAIS_YOUTUBE));
  }

}
