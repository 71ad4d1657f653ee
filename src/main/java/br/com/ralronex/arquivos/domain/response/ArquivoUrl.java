package br.com.ralronex.arquivos.domain.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Signed URL given by the file storage service for one file: the URL to upload to or download from,
 * and the full path of the file in the storage, which the upload's registration sends back.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ArquivoUrl {

    private String urlAssinada;

    private String fullPath;
}
