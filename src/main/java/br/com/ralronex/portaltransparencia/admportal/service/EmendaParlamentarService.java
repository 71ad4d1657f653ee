/*
 * Administers parliamentary amendments (emendas parlamentares) and their single attached file. It
 * offers lookups by entidade and exercício or by params, and a public detail view. save and update
 * can take an uploaded file carried on the entity as a transient field. Any such file is first
 * stored through ArquivoContabilService, and the resulting ArquivoContab is linked before the
 * amendment is persisted. Separate methods attach or detach a publication file by amendment id.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.core.exception.RestException;
import br.com.ralronex.core.service.support.ReadOnlyService;
import br.com.ralronex.portaltransparencia.admportal.domain.EmendaParlamentar;
import br.com.ralronex.portaltransparencia.admportal.repository.EmendaParlamentarRepository;
import br.com.ralronex.portaltransparencia.admportal.resource.params.EmendaParlamentarParams;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.ArquivoSimpleDTO;
import br.com.ralronex.portaltransparencia.contabportal.domain.dto.EmendaParlamentarDetailDTO;
import br.com.ralronex.portaltransparencia.contabportal.service.ArquivoContabilService;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class EmendaParlamentarService extends ReadOnlyService<EmendaParlamentar, Long> implements br.com.ralronex.portaltransparencia.contabportal.service.EmendaParlamentarService {

	private final ArquivoContabilService arquivoService;

	@Autowired
	private final EmendaParlamentarRepository emendaParlamentarRepository;

	public EmendaParlamentarService(EmendaParlamentarRepository emendaParlamentarRepository, ArquivoContabilService arquivoService) {
		this.arquivoService = arquivoService;
		this.emendaParlamentarRepository = emendaParlamentarRepository;
	}

	@Override
	public List<EmendaParlamentar> findEmendaParlamentar(Long entidade, Long exercicio) {
		return emendaParlamentarRepository.findByEntidadeAndExercicio(entidade, exercicio);
	}

	@Override
	public Page<EmendaParlamentar> findByParams(EmendaParlamentarParams params, Pageable pageable) {
	    return emendaParlamentarRepository.findByParams(params, pageable);
	}
	

	/**
	 * A null exercício widens the search to every amendment of the entidade. For example, entidade
	 * 5 with exercício null returns all of entidade 5's rows, paged.
	 */
	public Page<EmendaParlamentar> findByEntidadeAndExercicio(Long entidade, Long exercicio, Pageable pageable) {

		if (Objects.nonNull(exercicio)) {
			return emendaParlamentarRepository.findByEntidadeAndExercicio(entidade, exercicio, pageable);
		}

		return emendaParlamentarRepository.findByEntidade(entidade, pageable);
	}

	@Override
    @Transactional
    public EmendaParlamentar save(EmendaParlamentar emendaParlamentar) {
        // The file is handled only when the upload is present and non-empty, so saving without a
        // new file keeps whatever arquivo the entity already references.
        if (emendaParlamentar.getArquivoTransient() != null && !emendaParlamentar.getArquivoTransient().isEmpty()) {
            processarAnexoParaUpdate(emendaParlamentar, emendaParlamentar.getArquivoTransient());
        }
        return emendaParlamentarRepository.save(emendaParlamentar);
    }

	@Override
	@Transactional
	public EmendaParlamentar update(EmendaParlamentar emendaParlamentar) {
		// Copies the editable fields onto the stored row instead of saving the incoming object.
		// Any field not copied below, including the current arquivo, keeps its stored value.
		EmendaParlamentar emendaFound = emendaParlamentarRepository.findOne(emendaParlamentar.getId());
		if (Objects.isNull(emendaFound)) {
			// A missing id is reported as a REST not-found rather than creating a new row.
			throw RestException.notFound();
		}
		emendaFound.setEntidade(emendaParlamentar.getEntidade());
		emendaFound.setExercicio(emendaParlamentar.getExercicio());
		emendaFound.setAutoria(emendaParlamentar.getAutoria());
		emendaFound.setTipo(emendaParlamentar.getTipo());
		emendaFound.setNumero(emendaParlamentar.getNumero());
		emendaFound.setObjeto(emendaParlamentar.getObjeto());
		emendaFound.setFuncao(emendaParlamentar.getFuncao());
        emendaFound.setAno(emendaParlamentar.getAno());
		emendaFound.setVinculadoConvenio(emendaParlamentar.getVinculadoConvenio());
		emendaFound.setValorPrevisto(emendaParlamentar.getValorPrevisto());
		emendaFound.setValorRealizado(emendaParlamentar.getValorRealizado());
		emendaFound.setOrigemEmenda(emendaParlamentar.getOrigemEmenda());
		emendaFound.setFormaRepasse(emendaParlamentar.getFormaRepasse());
        emendaFound.setTransferenciaEspecial(emendaParlamentar.getTransferenciaEspecial());
        emendaFound.setDespesa(emendaParlamentar.getDespesa());
        emendaFound.setCnpjFavorecido(emendaParlamentar.getCnpjFavorecido());
        emendaFound.setNomeFavorecido(emendaParlamentar.getNomeFavorecido());
        emendaFound.setNumeroEmpenho(emendaParlamentar.getNumeroEmpenho());
        emendaFound.setAnoEmpenho(emendaParlamentar.getAnoEmpenho());

		// A new upload replaces the linked arquivo. Without one, the stored link stays as it was.
		if (emendaParlamentar.getArquivoTransient() != null && !emendaParlamentar.getArquivoTransient().isEmpty()) {
            processarAnexoParaUpdate(emendaFound, emendaParlamentar.getArquivoTransient());
        }
		return emendaParlamentarRepository.save(emendaFound);
	}

	@Override
	@Transactional
	public void delete(EmendaParlamentar emendaParlamentar) {
		this.emendaParlamentarRepository.delete(emendaParlamentar);
	}

	@Override
    @Transactional
    public EmendaParlamentar adicionarArquivoPublicacao(Long id, MultipartFile file) {
        // findOne comes from ReadOnlyService, so its behaviour for an unknown id is defined there.
        EmendaParlamentar emendaParlamentar = this.findOne(id);
        try {
            ArquivoContab novoArquivo = arquivoService.salvarArquivo(file, file.getOriginalFilename());
            emendaParlamentar.setArquivo(arquivoService.save(novoArquivo));
        } catch (IOException e) {
            // The IOException from storing the file is rethrown unchecked, which lets it escape a
            // method that declares no checked exceptions.
            throw new RuntimeException(e);
        }
        // Goes through this class's save, which stores another file only if the loaded entity also
        // carries a non-empty transient upload.
        return this.save(emendaParlamentar);
    }

    @Override
    @Transactional
    public EmendaParlamentar removerArquivoPublicacao(Long id) {
        EmendaParlamentar emendaParlamentar = this.findOne(id);
        // The id is read before the link is cleared, because getArquivo returns null afterwards.
        Long arquivoId = (emendaParlamentar.getArquivo() != null) ? emendaParlamentar.getArquivo().getId() : null;
        emendaParlamentar.setArquivo(null);
        // An amendment with no file is returned unchanged and no removal is attempted.
        if (arquivoId != null) {
            arquivoService.remove(arquivoId);
        }
        // The entity is returned with its file reference cleared, without calling save.
        return emendaParlamentar;
    }
    /**
     * Shared by save and update. It stores the upload under its original filename, persists the
     * ArquivoContab, and links the persisted instance to the given amendment.
     */
    private void processarAnexoParaUpdate(EmendaParlamentar emendaParlamentar, MultipartFile file) {
        try {
            ArquivoContab novoArquivo = arquivoService.salvarArquivo(file, file.getOriginalFilename());
            emendaParlamentar.setArquivo(arquivoService.save(novoArquivo));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

	@Override
	public EmendaParlamentarDetailDTO findDetailForPublic(Long id) {
		// Unlike update, a missing id yields null here rather than an exception.
		EmendaParlamentar emenda = emendaParlamentarRepository.findOne(id);
        if (Objects.isNull(emenda)) {
            return null;
        }
		// The DTO expects a list, so the single optional file becomes a list of zero or one
		// element.
		List<ArquivoSimpleDTO> arquivos = Objects.nonNull(emenda.getArquivo()) ?
			Collections.singletonList(ArquivoSimpleDTO.of(emenda.getArquivo()))
			: Collections.emptyList();
		return EmendaParlamentarDetailDTO.fromEntity(emenda, arquivos);
	}
}
