package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.arquivos.domain.response.ArquivoUrl;
import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.portaltransparencia.admportal.converter.ArquivoDTOConverter;
import br.com.ralronex.portaltransparencia.admportal.dto.PublicacaoArquivoCloudDTO;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.arquivoportal.repository.EloArquivoRepository;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.repository.ArquivoContabRepository;
import br.com.ralronex.portaltransparencia.utils.CharsetConverterUtils;
import br.com.ralronex.unico.client.ArquivoStorageFeignClient;
import br.com.ralronex.unico.client.domain.TipoArquivoEnum;
import br.com.ralronex.unico.client.dto.ArquivoDTO;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Optional;
import java.util.UUID;

import javax.persistence.EntityNotFoundException;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.keycloak.representations.AccessToken;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.web.multipart.MultipartFile;

/**
 * Keeps ArquivoContab rows that point to files stored in OxyUnico through the feign client. The
 * user is linked to the file only when the "cloud" profile is active.
 */
@Service
@RequiredArgsConstructor
@Slf4j
public class PortalAdminOxyArquivoService {

	private final Environment environment;
	private final ArquivoContabRepository repository;
	private final ArquivoStorageFeignClient arquivoClient;
	private final UsuarioService usuarioService;
	private final EloArquivoRepository eloArquivoRepository;

	private boolean isCloudEnvironment() {
		return ActiveProfile.isProfileActive(environment, "cloud");
	}

	/**
	 * Envia o arquivo ao OxyUnico, vinculado a um modulo, a um tipo de arquivo e,
	 * em ambiente cloud, ao usuário, e salva o ArquivoContab que o referencia.
	 * 
	 * @param multipartFile arquivo enviado
	 * @return ArquivoContab salvo
	 */
	@Transactional
	public ArquivoContab adicionarArquivo(MultipartFile multipartFile) {
		ArquivoContab novoArquivoContab = criarEstruturaEUploadArquivo(multipartFile);
		return repository.save(novoArquivoContab);
	}

	/**
	 * Atualiza o nome, a data e a entidade associada a estrutura do
	 * ArquivoContab/Arquivo existente, efetua o upload do arquivo novo na parte da
	 * cloud e remove o arquivo antigo associado a estrutura
	 * 
	 * @param idArquivoContab id do ArquivoContab existente
	 * @param multipartFile novo arquivo
	 * @return ArquivoContab atualizado
	 */
	@Transactional
	public ArquivoContab atualizarArquivo(Long idArquivoContab, MultipartFile multipartFile) {
		ArquivoContab arquivoExistente = repository.findById(idArquivoContab)
				.orElseThrow(() -> new EntityNotFoundException(
						"ArquivoContab não encontrado com o ID: " + idArquivoContab + ", tente enviar novamente o arquivo"));

		// Read the old id before line 79 replaces eloArquivo. Read afterwards, it would be the new
		// file's id, and the file just uploaded would be deleted.
		Long idArquivoAntigo = arquivoExistente.getEloArquivo().getId();
		// The upload happens before any field of the existing row changes, so a failed upload
		// leaves the record as it was.
		ArquivoContab dadosParaAtualizar = criarEstruturaEUploadArquivo(multipartFile);

		arquivoExistente.setNome(dadosParaAtualizar.getNome());
		arquivoExistente.setDataArquivo(dadosParaAtualizar.getDataArquivo());
		arquivoExistente.setEloArquivo(dadosParaAtualizar.getEloArquivo());
		arquivoExistente.setData(LocalDateTime.now());

		ArquivoContab arquivoSalvo = repository.save(arquivoExistente);

		// The old remote file is deleted only after the transaction commits, so a save, flush or
		// commit that fails keeps the old file.
		if (TransactionSynchronizationManager.isSynchronizationActive()) {
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
				@Override
				public void afterCommit() {
					deletarArquivoFisico(idArquivoAntigo);
				}
			});
		} else {
			deletarArquivoFisico(idArquivoAntigo);
		}

		return arquivoSalvo;
	}

	/**
	 * Remove um ArquivoContab existente, desde que possua um Arquivo com id.
	 * 
	 * @param arquivoContab arquivo a remover
	 */
	@Transactional
	public void deletarArquivo(ArquivoContab arquivoContab) {
		// Only the local row is removed here; the remote file is left alone. A null entity, or an
		// Arquivo without an id, is ignored.
		if (arquivoContab != null && arquivoContab.getEloArquivo().getId() != null) {
			repository.delete(arquivoContab);
		}
	}

	/**
	 * Returns an unsaved entity, but the remote upload has already happened by then, so the caller
	 * must persist it.
	 */
	private ArquivoContab criarEstruturaEUploadArquivo(MultipartFile multipartFile) {
		ArquivoDTO novoArquivoDTO = buildArquivoDTO(multipartFile);

		Arquivo arquivoSalvoNoUnico = criarArquivoNoUnico(novoArquivoDTO, multipartFile);

		ArquivoContab arquivoEntity = new ArquivoContab();
		arquivoEntity.setEloArquivo(arquivoSalvoNoUnico);
		arquivoEntity.setNome(novoArquivoDTO.getNome());
		arquivoEntity.setDataArquivo(LocalDateTime.now());
		arquivoEntity.setData(LocalDateTime.now());

		return arquivoEntity;
	}

	private ArquivoDTO buildArquivoDTO(MultipartFile multipartFile) {
		ArquivoDTO novoArquivo = new ArquivoDTO();
		novoArquivo.setDataCriacao(LocalDate.now());
		novoArquivo.setMimeType(multipartFile.getContentType());
		novoArquivo.setNome(multipartFile.getOriginalFilename());

		novoArquivo.setTipo(TipoArquivoEnum.PUBLICACAO_PORTAL);
		novoArquivo.setModulo(Modulo.OXY_PORTAL_TRANSPARENCIA);

		// Outside the cloud profile the DTO has no user. In cloud, a missing token throws before
		// any upload, and the token subject must parse as a UUID or UUID.fromString throws.
		if (isCloudEnvironment()) {
			AccessToken accessToken = usuarioService.getAcessToken()
					.orElseThrow(() -> new IllegalStateException("Não foi possível obter o AccessToken do usuário."));
			novoArquivo.setUsuario(UUID.fromString(accessToken.getSubject()));
		}

		return novoArquivo;
	}

	private Arquivo criarArquivoNoUnico(ArquivoDTO novoArquivo, MultipartFile multipartFile) {
		return arquivoLocal(arquivoClient.createWithFile(novoArquivo, multipartFile));
	}

	/**
	 * The eloarquivo row of a record of the unico, which ArquivoContab references: the unico writes it where it
	 * shares the portal's database; where it does not, the portal stores the record, else the save of the
	 * ArquivoContab fails on a transient Arquivo.
	 */
	private Arquivo arquivoLocal(ArquivoDTO arquivoDTO) {
		Arquivo arquivo = ArquivoDTOConverter.getConverterInstance().from(arquivoDTO);
		return eloArquivoRepository.findById(arquivo.getId()).orElseGet(() -> eloArquivoRepository.save(arquivo));
	}

	/**
	 * Deletes only the remote file by id; any ArquivoContab that points to it is left unchanged.
	 */
	public void deletarArquivoFisico(Long idArquivo) {
		arquivoClient.delete(idArquivo);
	}

	/**
	 * Método responsável por invocar o endpoint que gera a URL de upload direto
	 * para o OXY Unico. Somente em ambiente cloud.
	 * 
	 * @param fileName
	 * @param contentType
	 * @return Optional<ArquivoUrl>
	 */
	public Optional<ArquivoUrl> gerarUrlUpload(String fileName, String contentType) {
		// An empty Optional means no signed upload URL is available in this environment.
		if (!isCloudEnvironment()) {
			log.debug("Ambiente não é cloud, upload via URL assinada indisponível para o arquivo {}", fileName);
			return Optional.empty();
		}
		// registrarArquivoUploadFront applies the same sanitizing, so both steps derive the same
		// name from the same raw input.
		String sanitizedName = CharsetConverterUtils.sanitize(fileName);
		return Optional.of(arquivoClient.getUrlUpload(Modulo.OXY_PORTAL_TRANSPARENCIA, "", sanitizedName, contentType));
	}

	/**
	 * Registra metadados do arquivo após upload direto pelo frontend.
	 * Executa 3 passos:
	 * 1. Cria registro no Unico (via feign client)
	 * 2. Converte o registro retornado para a entidade Arquivo
	 * 3. Salva ArquivoContab local (repositorio do este microservico)
	 *
	 * @param dto dados do arquivo retornados pelo Unico apos upload
	 * @return ArquivoContab salvo
	 */
	@Transactional
	public ArquivoContab registrarArquivoUploadFront(PublicacaoArquivoCloudDTO dto) {
		String sanitizedName = CharsetConverterUtils.sanitize(dto.getNome());

		ArquivoDTO arquivoDTO = new ArquivoDTO();
		arquivoDTO.setNome(sanitizedName);
		arquivoDTO.setMimeType(dto.getContentType());
		arquivoDTO.setTipo(TipoArquivoEnum.PUBLICACAO_PORTAL);
		arquivoDTO.setModulo(Modulo.OXY_PORTAL_TRANSPARENCIA);
		arquivoDTO.setFullPath(dto.getFullPath());
		arquivoDTO.setDataCriacao(LocalDate.now());

		if (isCloudEnvironment()) {
			AccessToken accessToken = usuarioService.getAcessToken()
					.orElseThrow(() -> new IllegalStateException("Não foi possível obter o AccessToken do usuário."));
			arquivoDTO.setUsuario(UUID.fromString(accessToken.getSubject()));
		}

		// Registers metadata and fullPath only, with no content, because the frontend already sent
		// the bytes.
		ArquivoDTO arquivoSalvo = arquivoClient.create(arquivoDTO);
		Arquivo arquivo = arquivoLocal(arquivoSalvo);

		ArquivoContab arquivoContab = new ArquivoContab();
		arquivoContab.setEloArquivo(arquivo);
		arquivoContab.setNome(sanitizedName);
		arquivoContab.setDataArquivo(LocalDateTime.now());
		arquivoContab.setData(LocalDateTime.now());

		return repository.save(arquivoContab);
	}
}
