/*
 * Wraps the remote person service client: each call first obtains a token from authClient, then
 * passes it to the Feign client. RSQL lookups turn Feign errors and non-200 replies into an empty
 * page, while saving and activating rethrow failures as UnicoClientException. Nothing is shared
 * between calls beyond the two injected clients.
 */
package br.com.ralronex.portaltransparencia.config;

import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.protocportal.domain.Pessoa;
import br.com.ralronex.portaltransparencia.protocportal.mapper.PessoaDtoToPessoa;
import br.com.ralronex.unico.client.PessoaFeignClient;
import br.com.ralronex.unico.client.dto.PessoaDTO;
import br.com.ralronex.unico.exception.UnicoClientException;

import feign.FeignException;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class PessoaClientUnico {

    private static final Logger LOGGER = LoggerFactory.getLogger(PessoaClientUnico.class);

    private final PessoaFeignClient pessoaFeignClient;
    private final AuthenticationClientUnico authClient;

    public PessoaClientUnico(PessoaFeignClient pessoaFeignClient, AuthenticationClientUnico authenticationClient) {
        this.pessoaFeignClient = pessoaFeignClient;
        this.authClient = authenticationClient;
    }

    public Optional<Pessoa> findFirstPessoaByRSQL(String search) {
        // Requests page 0 with one element, sorted by id descending, so the match with the highest
        // id is the one kept.
        PageRequest pageRequest = PageRequest.of(0, 1, Sort.Direction.DESC, "id");
        EloPage<PessoaDTO> pessoaPage = findPessoasByRSQL(search, pageRequest);
        // An empty page, including the fallback from a failed lookup, gives Optional.empty()
        // rather than an exception.
        return pessoaPage.getContent().stream().findFirst().map(new PessoaDtoToPessoa());
    }

    public PessoaDTO savePessoa(PessoaDTO pessoaDTO) {
        try {
            final String token = authClient.authenticateAndReturnToken();
            LOGGER.debug("Autenticado no único com sucesso");
            return pessoaFeignClient.savePessoa(token, pessoaDTO);
        } catch (FeignException ex) {
            LOGGER.error("Erro inesperado ao salvar a pessoa no único. [{}]", ex.getMessage(), ex);
            // Callers get UnicoClientException with the Feign error as its cause, never the raw
            // FeignException.
            throw new UnicoClientException("Não foi possível inserir a nova pessoa no único", ex);
        }
    }

    private EloPage<PessoaDTO> findPessoasByRSQL(String search, Pageable pageable) {
        try {
            final String authToken = authClient.authenticateAndReturnToken();
            LOGGER.debug("Autenticado no único com sucesso");
            ResponseEntity<EloPage<PessoaDTO>> response = pessoaFeignClient.findPessoaByRSQL(authToken, search, pageable);
            LOGGER.debug("Pesquisou pessoa no único com sucesso. Response {}", response);
            // Only status 200 returns the body; any other status, such as 204, falls through to
            // the warning and an empty page.
            if (HttpStatus.OK.equals(response.getStatusCode())) {
                return response.getBody();
            }
        } catch (FeignException ex) {
            LOGGER.error("Erro ao consultar pessoa com search [{}]", search, ex.getMessage(), ex);
        }
        LOGGER.warn("O único não respondeu com sucesso com os argumentos [{} : {}], nenhuma pessoa será retornada.", search,
                pageable);
        // Callers cannot tell a failed query from one with no matches, since both end in an empty
        // page.
        return new EloPage<>();
    }

    public void ativaProtocolo(Long idUnico) {
        try {
            String token = authClient.authenticateAndReturnToken();
            LOGGER.debug("Autenticado no único com sucesso");
            // Here the token is the second argument, unlike savePessoa, where it comes first.
            pessoaFeignClient.ativaProtocolo(idUnico, token);
        } catch (FeignException ex) {
            LOGGER.error("Erro inesperado ao ativar pessoa no protocolo. [{}]", ex.getMessage(), ex);
            throw new UnicoClientException("Não foi possível ativar a pessoa no protocolo", ex);
        }
    }
}
