/*
 * Reads and writes the single configuration row with id 1 through the repository and builds the
 * DTO the portal returns. getConfiguracao creates a default row on first access, when the row is
 * missing. getConfiguracaoDTO converts that row and, when the integration flag is on, adds an
 * external process URL fetched through the Feign client. save applies the portal-URL rule before
 * persisting.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.admportal.domain.dto.ConfiguracaoDTO;
import br.com.ralronex.portaltransparencia.admportal.domain.dto.converter.ConfiguracaoConverter;
import br.com.ralronex.portaltransparencia.contabportal.domain.Configuracao;
import br.com.ralronex.portaltransparencia.contabportal.domain.ConfiguracaoInterface;
import br.com.ralronex.portaltransparencia.contabportal.repository.ConfiguracaoRepository;
import br.com.ralronex.protocolo.client.feign.ConsultaProcessoIntegracaoClientFeign;

import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
@Slf4j
public class ConfiguracaoService {
    private final ConfiguracaoRepository configuracaoRepository;
    private final ConsultaProcessoIntegracaoClientFeign clientProcesso;
    /**
     * Bound to the property ralronex.integradooxy, false when absent; it decides whether
     * getConfiguracaoDTO calls the remote client.
     */
    private final Boolean isIntegradoOxy;

    public ConfiguracaoService(ConfiguracaoRepository configuracaoRepository,
                               ConsultaProcessoIntegracaoClientFeign clientProcesso,
                               @Value("${ralronex.integradooxy:false}") Boolean isIntegradoOxy){
        this.configuracaoRepository = configuracaoRepository;
        this.clientProcesso = clientProcesso;
        this.isIntegradoOxy = isIntegradoOxy;
    }

    /**
     * On a miss it saves the default row and queries again, so the caller gets the projection of
     * the row just stored rather than the entity.
     */
    public ConfiguracaoInterface getConfiguracao() {
        ConfiguracaoInterface configuracao = configuracaoRepository.findByIdProjection(1L);
        if (configuracao == null) {
            criarConfiguracaoPadrao();
            configuracao = configuracaoRepository.findByIdProjection(1L);
        }
        return configuracao;
    }

    private void criarConfiguracaoPadrao() {
        // The default window spans ten years back to the current year: a current year Y gives
        // anoInicial Y-10 and anoFinal Y.
        long anoAtual = LocalDate.now().getYear();
        Configuracao configuracao = new Configuracao();
        configuracao.setId(1L);
        configuracao.setAnoInicial(anoAtual - 10L);
        configuracao.setAnoFinal(anoAtual);
        configuracao.setNumeroDias(0L);
        configuracao.setEspecificarUrl(false);
        configuracao.setEspecificarUrlRadar(false);
        configuracaoRepository.save(configuracao);
    }

    public ConfiguracaoDTO getConfiguracaoDTO() {
        // Unlike getConfiguracao, this path does not create the default row; it hands whatever the
        // projection query returns straight to the converter.
        ConfiguracaoDTO configuracaoDTO = ConfiguracaoConverter.interfaceToDTO(configuracaoRepository.findByIdProjection(1L));
        configuracaoDTO.setIsIntegradoOxy(this.isIntegradoOxy);
        if (this.isIntegradoOxy) {
            try {
                var urlProcessoExterno = clientProcesso.consultaUrlProcessoExterno();
                configuracaoDTO.setUrlProcessoExterno(urlProcessoExterno);
            } catch (Exception e) {
                log.warn("Erro ao buscar informações do Protocolo: {}", e.getMessage(), e);
            }
        }
        return configuracaoDTO;
    }

    public Optional<ConfiguracaoInterface> getConfiguracaoOptional() {
        // Each call to getConfiguracao queries the repository again, so this method runs the
        // lookup at least twice.
        if (Objects.nonNull(getConfiguracao())) {
            return Optional.of(getConfiguracao());
        }
        return Optional.empty();
    }

    public String getReponsavelLAI() {
        // Reads id 1 directly, without creating the default row first.
        return configuracaoRepository.findByIdProjection(1L).getResponsavelLAI();
    }

    public Configuracao save(Configuracao configuracao) {
        // With especificarUrl on, an empty or missing URL is rejected. With it off, any URL sent
        // is cleared to null, so a stored URL exists only while the flag is on.
        if (configuracao.getEspecificarUrl() && ObjectUtils.isEmpty(configuracao.getUrlPortal())) {
            throw new IllegalArgumentException("Url do portal deve ser informada");
        }
        if (!configuracao.getEspecificarUrl() && !ObjectUtils.isEmpty(configuracao.getUrlPortal())) {
            configuracao.setUrlPortal(null);
        }
        return configuracaoRepository.save(configuracao);
    }
}
