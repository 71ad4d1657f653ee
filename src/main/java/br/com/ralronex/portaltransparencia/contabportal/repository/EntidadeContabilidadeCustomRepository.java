/*
 * Declares lookups of entity and fund data keyed by entidade, most also by exercicio and three by
 * orgão and unidade codes; the habilitation check returns a String.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

public interface EntidadeContabilidadeCustomRepository {

	Integer getTamanhoReceita(Long entidade, Long exercicio);

	String getUf(Long entidade);

	String getNomeFundo(Long entidade, Long exercicio, String programaticaOrgao, String programaticaUnidade);

	String getCNPJFundo(Long entidade, Long exercicio, String programaticaOrgao, String programaticaUnidade);

	String isHabilitadoAssinaturaPersonalizadaFundo(Long entidade, Long exercicio, String programaticaOrgao, String programaticaUnidade);
}
