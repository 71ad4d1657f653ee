package br.com.ralronex.orcamento.client.enums;

/**
 * What an assinatura matched while filtered, from the least to the most specific: the routine, then the orgao, then the
 * unit. The assinatura with the most precedences wins.
 */
public enum AssinaturaFilterPrecedencia {
    ROTINA,
    ORGAO,
    UNIDADE
}
