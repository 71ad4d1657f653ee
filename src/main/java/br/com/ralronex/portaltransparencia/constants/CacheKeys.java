/*
 * Holds cache names as string constants, so code that fills a cache and code that reads or evicts
 * it can share one constant instead of repeating a literal. The names cover publications,
 * expenses, revenues, dashboard totals, revenue-versus-expense figures and three webservice lists.
 */
package br.com.ralronex.portaltransparencia.constants;

/**
 * Each value must stay distinct, since two keys with the same string would name a single shared
 * cache.
 */
public final class CacheKeys {

   public static final String PUBLICACOES = "publicacoes";
   public static final String DESPESAS = "despesas";
   public static final String NIVEL_MODELO_DESPESA = "nivel_modelo_despesa";
   public static final String RECEITAS = "receitas";
   public static final String RECEITAS_VALORES = "receitas_valores";
   public static final String AVALIACAO_PPA = "avaliacao_ppa";
   public static final String DASHBOARD_RECEITAS_EMPENHADOS = "dashboard_receitas_empenhados";
   public static final String DASHBOARD_VALOR_RECEITA = "dashboard_valor_receita";
   public static final String DASHBOARD_VALOR_DESPESA = "dashboard_valor_despesa";
   public static final String RECEITA_X_DESPESA_RECEITAS_EMPENHADAS = "receita_x_despesa_receitas_empenhadas";
   public static final String RECEITA_X_DESPESA_EMPENHADO_ATUAL = "receita_x_despesa_empenhado_atual";
   public static final String SERVIDORES_WEBSERVICE = "servidores_webservice";
   public static final String PERMUTAS_WEBSERVICE = "permutas_webservice";
   public static final String ESTAGIARIOS_WEBSERVICE = "estagiarios_webservice";

}
