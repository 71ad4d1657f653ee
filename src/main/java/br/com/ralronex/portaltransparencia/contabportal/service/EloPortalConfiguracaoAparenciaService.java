/*
 * Reads and stores the portal appearance settings kept per entidade and exercicio. saveCertificado
 * creates the record when none exists, and only does so when a seal file is sent. It updates the
 * seal bytes only for a non-empty file and checks that the grade lies between 0 and 100. It always
 * overwrites the evaluation date, process number and grade.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.portaltransparencia.contabportal.domain.EloPortalConfiguracaoAparencia;
import br.com.ralronex.portaltransparencia.contabportal.repository.EloPortalConfiguracaoAparenciaRepository;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Objects;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.server.ResponseStatusException;

@Service
public class EloPortalConfiguracaoAparenciaService {

    private final EloPortalConfiguracaoAparenciaRepository eloPortalConfiguracaoAparenciaRepository;

    public EloPortalConfiguracaoAparenciaService(EloPortalConfiguracaoAparenciaRepository eloPortalConfiguracaoAparenciaRepository) {
        this.eloPortalConfiguracaoAparenciaRepository = eloPortalConfiguracaoAparenciaRepository;
    }
    
    /**
     * Can return null when no record exists, which saveCertificado checks on the same repository
     * call.
     */
    public EloPortalConfiguracaoAparencia findEloPortalConfiguracaoAparenciaByEntidadeAndExercicio(Long entidade, Long exercicio) {
    	return eloPortalConfiguracaoAparenciaRepository.findByEntidadeAndExercicio(entidade, exercicio);
    }
    
    public EloPortalConfiguracaoAparencia save(EloPortalConfiguracaoAparencia eloPortalConfiguracaoAparencia) {
    	return eloPortalConfiguracaoAparenciaRepository.save(eloPortalConfiguracaoAparencia);
    }

    @Transactional
    public EloPortalConfiguracaoAparencia saveCertificado(Long entidade, Long exercicio, MultipartFile file, LocalDate seloDataAvaliacao, String seloProcessoTCE, BigDecimal seloNotaObtida) throws IOException {
        EloPortalConfiguracaoAparencia certificado = eloPortalConfiguracaoAparenciaRepository.findByEntidadeAndExercicio(entidade, exercicio);
        // A new record cannot be created without a seal, while an existing one keeps its stored
        // seal when no file is sent.
        if (Objects.isNull(certificado)) {
            if (Objects.isNull(file) || file.isEmpty()) {
                throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "O selo é obrigatório para um novo certificado."); 
            }
            certificado = new EloPortalConfiguracaoAparencia();
            certificado.setEntidade(entidade);
            certificado.setExercicio(exercicio);
        }
        // The whole file is read into memory as bytes; getBytes can throw IOException, which this
        // method passes on to its caller.
        if (Objects.nonNull(file) && !file.isEmpty()) {
            certificado.setSelo(file.getBytes());
        }
        // The check runs before save, so an invalid grade persists nothing. The range is
        // inclusive: 0 and 100 pass, 100.5 fails, and null skips the check.
        if (Objects.nonNull(seloNotaObtida) && (seloNotaObtida.compareTo(BigDecimal.ZERO) < 0 || seloNotaObtida.compareTo(new BigDecimal("100")) > 0)) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "A nota deve estar entre 0 e 100.");
        }
        // These three fields are overwritten every time, so passing null clears a stored value.
        certificado.setSeloDataAvaliacao(seloDataAvaliacao);
        certificado.setSeloProcessoTCE(seloProcessoTCE);
        certificado.setSeloNotaObtida(seloNotaObtida);
        
        return eloPortalConfiguracaoAparenciaRepository.save(certificado);
    }
}
