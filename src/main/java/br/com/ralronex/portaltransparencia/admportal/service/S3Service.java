/*
 * Stores interface images in the configured S3 bucket: uploadToS3 first deletes the image
 * referenced by the configuration's current URL, then uploads the new file under a generated key
 * and returns its URL. getKeyByUrl and removeFromS3 turn a stored URL back into a key and delete
 * it.
 */
package br.com.ralronex.portaltransparencia.admportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;
import br.com.ralronex.portaltransparencia.contabportal.service.EntidadeContabilidadeService;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.DeleteObjectRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;

import java.io.IOException;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class S3Service {

    @Value("${amazon.s3.bucket-name}")
    private String s3BucketName;
    private final AmazonS3 s3Client;
    private final EntidadeContabilidadeService entidadeContabilidadeService;

    public S3Service(AmazonS3 s3Client, EntidadeContabilidadeService entidadeContabilidadeService) {
        this.s3Client = s3Client;
        this.entidadeContabilidadeService = entidadeContabilidadeService;
    }


    /**
     * The old image is deleted even when file is null, in which case an empty string is returned.
     */
    public String uploadToS3(MultipartFile file, ConfiguracaoInterface configuracao) throws IOException {
        if (configuracao.getUrlImagem() != null) {
            removeFromS3(getKeyByUrl(configuracao.getUrlImagem()));
        }

        if (file != null) {
            final var entidadePrincipal = entidadeContabilidadeService.getEntidadePrincipal();
            // Key is the principal entidade's CNPJ, an underscore and a random UUID, or just the
            // UUID when there is no principal entidade.
            final var key = new StringBuilder();

            if (entidadePrincipal.isPresent()) {
                key
                        .append(entidadePrincipal.get().getCnpj())
                        .append('_');
            }
            key.append(UUID.randomUUID());

            // Uploaded with the PublicRead canned ACL so the returned URL is readable without
            // credentials.
            PutObjectRequest request = new PutObjectRequest(s3BucketName, key.toString(), file.getInputStream(), new ObjectMetadata()).withCannedAcl(CannedAccessControlList.PublicRead);
            s3Client.putObject(request);

            return s3Client.getUrl(s3BucketName, key.toString()).toString();
        }

        return "";
    }

    /**
     * Takes the text after the last slash, e.g. "a/b/cnpj_uuid" gives "cnpj_uuid"; it assumes the
     * key holds no slash.
     */
    public String getKeyByUrl(String urlAtual) {
        String[] split = urlAtual.split("/");
        return split[split.length - 1];
    }

    public void removeFromS3(String key) throws IOException {
        final DeleteObjectRequest request = new DeleteObjectRequest(s3BucketName, key);
        s3Client.deleteObject(request);
    }

}
