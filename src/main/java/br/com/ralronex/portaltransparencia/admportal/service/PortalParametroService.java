/*
 * Declares the contract for reading and saving portal parameter data, mostly looked up by entity
 * id and exercise. Implementations return lists or single PortalParametroContabil rows, their
 * string values, file references typed as ArquivoInterface, text-message DTOs and Fornecedor
 * records. Lookups for a few files, such as the organic law, the help file and the supplier
 * manual, take no entity or exercise. Null and empty handling belongs to each implementing class,
 * since the interface fixes only the signatures.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.portaltransparencia.admportal.domain.dto.EloPortalParametroTextoDTO;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.ArquivoInterface;
import br.com.ralronex.portaltransparencia.contabportal.domain.Fornecedor;
import br.com.ralronex.portaltransparencia.contabportal.domain.PortalParametroContabil;
import br.com.ralronex.portaltransparencia.enums.GrupoParametro;

import java.util.List;
import java.util.Map;

public interface PortalParametroService {

	public List<PortalParametroContabil> getParametros(Long idEntidade, Long exercicio);

	/**
	 * Resolves one parameter, identified by entity, exercise and parameter id, to a Long file id
	 * rather than to a file object.
	 */
	public Long getIdArquivo(Long idEntidade, Long exercicio, Long idParametroContabil);

	public ArquivoInterface getLeieSIC(Long idEntidade, Long exercicio);

	public ArquivoInterface getLeiOrganicaMunicipio();

	public ArquivoInterface getArquivoAjuda();

	public String getPortalParametroValor(Long idEntidade, Long exercicio, Long idParamentroContabil);

	/**
	 * Takes the same three keys as getPortalParametroIsolado below, so callers must choose between
	 * the two by the implementation's behaviour, not by the arguments.
	 */
	public PortalParametroContabil getPortalParametro(Long idEntidade, Long exercicio, Long idParamentroContabil);

	public PortalParametroContabil getPortalParametroIsolado(Long idEntidade, Long exercicio,
			Long idParamentroContabil);

	public ArquivoInterface getManualFornecedor();

	public ArquivoInterface getArquivoSicFisico();

	public EloPortalParametroTextoDTO getMensagemParametroTexto(Long idEntidade, Long exercicio,
			Long idParamentroContabil);

	public EloPortalParametroTextoDTO saveMensagemParametroTexto(EloPortalParametroTextoDTO eloPortalParametroTextoDTO);

	public ArquivoInterface getInstrucaoNormativa(Long idEntidade, Long exercicio);

	public ArquivoInterface getArquivoLGPD(Long idEntidade, Long exercicio);

	public Fornecedor findResponsavelLai(Long idEntidade, Long exercicio);

	public Fornecedor findResponsavelLGPD(Long idEntidade, Long exercicio);

	public ArquivoInterface getMedidasAdotadasCobranca(Long idEntidade, Long exercicio);
	
	public PortalParametroContabil save(PortalParametroContabil entidade);

	public Map<Long, PortalParametroContabil> loadParametrosByGrupo(Long entidade, Long exercicio,
			GrupoParametro grupoParametro);
	
	/**
	 * Takes a default exercise in place of the usual exercise argument.
	 */
	public List<PortalParametroContabil> getParametrosPadraoExercicio(Long idEntidade, Long exercicioPadrao);
	
	/**
	 * Returns a list, so several parameter rows may share the same parameter id and value.
	 */
	public List<PortalParametroContabil> findAllByParametroAndValor(Long idParametro, String valor);

}
