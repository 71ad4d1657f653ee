/*
 * Loads strategic objectives for the given filter and adds to each one its attached files and
 * their sizes before returning them. The repository supplies both the objective rows and, for each
 * objective, its attachment rows. The file service supplies each attachment's size. Each DTO is
 * modified in place, so the list returned is the one the repository gave back.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.portaltransparencia.arquivoportal.service.ArquivoService;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ObjetivoEstrategicoArqDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ObjetivoEstrategicoDTO;
import br.com.ralronex.portaltransparencia.contabportal.repository.ObjetivoEstrategicoRepository;
import br.com.ralronex.portaltransparencia.contabportal.resource.params.ObjetivoEstrategicoParams;
import br.com.ralronex.portaltransparencia.contabportal.service.ObjetivoEstrategicoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ObjetivoEstrategicoServiceImpl implements ObjetivoEstrategicoService{

	private final ObjetivoEstrategicoRepository objetivoEstrategicoRespository;
	private final ArquivoService arquivoService;

	@Autowired
	public ObjetivoEstrategicoServiceImpl(ObjetivoEstrategicoRepository objetivoEstrategicoRespository, ArquivoService arquivoService) {
		this.objetivoEstrategicoRespository = objetivoEstrategicoRespository;
		this.arquivoService = arquivoService;
	}

	@Override
	public List<ObjetivoEstrategicoDTO> findObjetivoEstrategico(ObjetivoEstrategicoParams params) {
		List<ObjetivoEstrategicoDTO> listaObjetivos = objetivoEstrategicoRespository.findObjetivoEstrategico(params);
		for (ObjetivoEstrategicoDTO objetivoEstrategico : listaObjetivos) {
			// The attachment query uses the objective's own entidade, exercicio and objCodigo
			// rather than the caller's params, so each objective gets only its own files. This
			// costs one query per objective plus one size lookup per file.
			ObjetivoEstrategicoParams paramObj = ObjetivoEstrategicoParams.builder()
					.entidade(objetivoEstrategico.getEntidade())
					.exercicio(objetivoEstrategico.getExercicio())
					.objCodigo(objetivoEstrategico.getObjCodigo()).build();
			List<ObjetivoEstrategicoArqDTO> arquivos = objetivoEstrategicoRespository.findObjetivoEstrategicoArq(
					paramObj);
			for(ObjetivoEstrategicoArqDTO arquivo : arquivos) {
				Long tamanhoArquivo = arquivoService.getTamanhoArquivo(arquivo.getIdArquivo());
				arquivo.setTamanhoArquivo(tamanhoArquivo);
			}
			objetivoEstrategico.setArquivos(arquivos);
		}
		return listaObjetivos;
	}
}
