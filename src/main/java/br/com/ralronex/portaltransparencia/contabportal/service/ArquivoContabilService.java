/*
 * Declares storage operations for ArquivoContab: save, lookup and removal by id, plus creating or
 * replacing a stored file from an uploaded MultipartFile.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.ArquivoContab;

import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

public interface ArquivoContabilService {

    ArquivoContab save(ArquivoContab arquivo);

    ArquivoContab findOne(Long id);

    void remove(Long id);

    ArquivoContab salvarArquivo(MultipartFile arquivo, String tipo) throws IOException;

    ArquivoContab atualizarArquivo(Long id, MultipartFile novoArquivo);
}
