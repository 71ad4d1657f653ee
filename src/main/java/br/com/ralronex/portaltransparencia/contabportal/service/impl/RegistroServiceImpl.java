/*
 * Decides whether a module licence registered under a name is currently valid. The latest locally
 * stored record is checked first. Only if it is missing or fails the check, and a licence service
 * URL is configured, is the remote licence fetched, turned into a record, hashed, stored and
 * checked the same way. A licence is valid when a record exists, passes its own isValid check and
 * has not passed its expiry date.
 */
package br.com.ralronex.portaltransparencia.contabportal.service.impl;

import br.com.ralronex.core.common.dto.RegistroDTO;
import br.com.ralronex.core.common.license.rest.License;
import br.com.ralronex.core.common.license.rest.LicenseClientRest;
import br.com.ralronex.core.crypto.EloCrypto;
import br.com.ralronex.portaltransparencia.contabportal.domain.Registro;
import br.com.ralronex.portaltransparencia.contabportal.domain.RegistroPK;
import br.com.ralronex.portaltransparencia.contabportal.repository.RegistroRepository;
import br.com.ralronex.portaltransparencia.contabportal.service.RegistroService;

import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public class RegistroServiceImpl implements RegistroService {
    private static final Logger LOG = LoggerFactory.getLogger(RegistroServiceImpl.class);
    private final RegistroRepository registroRepository;
    private final String urlBlueMix;
    private final LicenseClientRest licenseClientRest;


    @Autowired
    public RegistroServiceImpl(RegistroRepository registroRepository,
                               LicenseClientRest licenseClientRest,
                               @Value("${ralronex.licenca.url:}") String urlBlueMix) {
        this.registroRepository = registroRepository;
        this.licenseClientRest = licenseClientRest;
        this.urlBlueMix = urlBlueMix;
    }

    @Override
    public Boolean isValid(String modulo, String nome) {
        Registro registro = null;
        registro = registroRepository.loadLastRegistro(modulo, nome);
        if (Objects.nonNull(registro) && isValid(registro.toRegistroDTO())) {
            return Boolean.TRUE;
        }

        LOG.info("Registro local inválido. Verificando no serviço de licenças!");
        if (hasBlueMixProperty()) {
            // The returned record is never null. If the service has no licence, the record carries
            // only modulo and nome, and it is neither saved nor retried; its check result is
            // returned directly.
            registro = isValidBlueMixLicense(modulo, nome);
            LOG.info("Licença encontrada, verificando validade: {}", registro);
            return isValid(registro.toRegistroDTO());
        } else {
            LOG.warn("Serviço de licenças não configurado!");
        }
        return Boolean.FALSE;
    }


    private Boolean hasBlueMixProperty() {
        return StringUtils.isNotBlank(urlBlueMix);
    }


    private Registro isValidBlueMixLicense(String modulo, String nome) {
        Optional<License> license =
            licenseClientRest.getLicense(modulo, nome);
        Registro registro = new Registro();
        RegistroPK pk = new RegistroPK();
        pk.setModulo(modulo);
        pk.setNome(nome);
        registro.setId(pk);

        // Only a licence that came back is stored. The release date is set to today, and the hash
        // is produced with cifra before the save, so the stored record carries it.
        if (license.isPresent()) {
            pk.setValidade(license.get().getDate());
            registro.setCodigo(license.get().getCode());
            registro.setSenha(license.get().getPassword());
            registro.setDataLiberacao(LocalDate.now());
            String hash = EloCrypto.cifra(registro.getCalculatedHash());
            registro.setHash(hash);
            return registroRepository.save(registro);
        }

        return registro;
    }


    private Boolean isValid(RegistroDTO registro) {
        if (Objects.isNull(registro)) {
            return false;
        }

        if (!registro.isValid()) {
            return false;
        }

        // Expiry is inclusive: a validade equal to today compares as 0 and stays valid, while one
        // a day earlier compares negative and is rejected.
        if(registro.getValidade().compareTo(LocalDate.now())<0) {
            return false;
        }

        return true;
    }
}
