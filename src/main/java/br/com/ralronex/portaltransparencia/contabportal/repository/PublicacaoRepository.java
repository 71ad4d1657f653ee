/*
 * Declares two loaders that each return a list of PublicacaoGrupo from the same PublicacaoParams
 * and schema-name inputs.
 */
package br.com.ralronex.portaltransparencia.contabportal.repository;

import br.com.ralronex.portaltransparencia.contabportal.domain.PublicacaoGrupo;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.PublicacaoParams;

import java.util.List;

public interface PublicacaoRepository {
	/**
	 * Both loaders take nomeSchemaEloArquivo as a separate argument alongside params.
	 */
	List<PublicacaoGrupo> loadPublicacoes(PublicacaoParams params, String nomeSchemaEloArquivo);

	/**
	 * Takes the same inputs and returns the same type as loadPublicacoes; the contract requires no
	 * call order between the two.
	 */
	List<PublicacaoGrupo> loadPublicacoesGrupo(PublicacaoParams params, String nomeSchemaEloArquivo);
}
