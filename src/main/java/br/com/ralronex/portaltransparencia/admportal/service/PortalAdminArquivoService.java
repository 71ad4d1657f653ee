/*
 * Uploads a multipart file to the remote file-storage client as a transparency-portal publication,
 * then saves a local ArquivoContab row that points to the stored file. It can also delete such
 * rows. The Spring "cloud" profile decides whether the upload is tagged with the current user's
 * id.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.console.dto.Modulo;
import br.com.ralronex.portaltransparencia.admportal.converter.ArquivoDTOConverter;
import br.com.ralronex.portaltransparencia.arquivoportal.domain.Arquivo;
import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;
import br.com.ralronex.portaltransparencia.contabportal.repository.ArquivoContabRepository;
import br.com.ralronex.unico.client.ArquivoStorageFeignClient;
import br.com.ralronex.unico.client.domain.TipoArquivoEnum;
import br.com.ralronex.unico.client.dto.ArquivoDTO;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.keycloak.representations.AccessToken;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Slf4j
@Service
@AllArgsConstructor
public class PortalAdminArquivoService {

    @Autowired
    private final Environment environment;

    @Autowired
    private ArquivoContabRepository repository;

    @Autowired
    private ArquivoStorageFeignClient arquivoClient;

    @Autowired
    private UsuarioService usuarioService;

    /**
     * Checked on every upload rather than once, so the result follows the environment's active
     * profiles.
     */
    private boolean isCloud() {
        return ActiveProfile.isProfileActive(environment, "cloud");
    }

    @Transactional
    public ArquivoContab adicionarArquivo(MultipartFile multipartFile) {
        ArquivoDTO novoArquivo = new ArquivoDTO();
        novoArquivo.setDataCriacao(LocalDate.now());
        novoArquivo.setMimeType(multipartFile.getContentType());
        novoArquivo.setNome(multipartFile.getOriginalFilename());
        novoArquivo.setTipo(TipoArquivoEnum.PUBLICACAO_PORTAL);
        novoArquivo.setModulo(Modulo.OXY_PORTAL_TRANSPARENCIA);

        // Outside the cloud profile the DTO is sent with no user.
        if (isCloud()) {
            // The Optional's get() throws if there is no token, and UUID.fromString throws
            // IllegalArgumentException when the subject is not in UUID form.
            AccessToken accessToken = usuarioService.getAcessToken().get();
            novoArquivo.setUsuario(UUID.fromString(accessToken.getSubject()));
        }

        // The remote store is written first, so the entity can reference the converted Arquivo
        // that the client returns.
        Arquivo arquivoSalvo = ArquivoDTOConverter.getConverterInstance().from(arquivoClient.createWithFile(novoArquivo, multipartFile));
        ArquivoContab arquivoEntity = new ArquivoContab();
        arquivoEntity.setEloArquivo(arquivoSalvo);
        // The name is the client-supplied original filename, which may be null.
        arquivoEntity.setNome(novoArquivo.getNome());
        // The two now() calls are separate, so dataArquivo and data can differ by a tiny amount.
        arquivoEntity.setDataArquivo(LocalDateTime.now());
        arquivoEntity.setData(LocalDateTime.now());
        return repository.save(arquivoEntity);
    }

    @Transactional
    public void deletarArquivo(final ArquivoContab arquivoEntity) {
        // A null argument does nothing and raises no error.
        if (arquivoEntity != null) {
            repository.delete(arquivoEntity);
            // Flushing sends the DELETE at once, so database errors surface here instead of at
            // commit.
            repository.flush();
        }
    }
}
