/*
 * Supplies outgoing mail settings from portal parameters. Each getter asks PortalParametroService
 * for one mail key together with the entity-independent and exercise-independent markers. The
 * values are therefore global rather than tied to an entity or a year. Only the port is converted
 * from text.
 */
package br.com.ralronex.portaltransparencia.contabportal.service;

import br.com.ralronex.core.mail.MailConfigParamsService;
import br.com.ralronex.portaltransparencia.admportal.domain.Parametros;
import br.com.ralronex.portaltransparencia.admportal.service.PortalParametroService;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MailConfigParamsServiceImpl implements MailConfigParamsService {

    /**
     * This field is injected by Spring rather than through a constructor, so every getter depends
     * on the service having been built by the container.
     */
    @Autowired
    private PortalParametroService paramService;

    @Override
    public String getHost() {
        return paramService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
                Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MAIL_HOST);
    }

    /**
     * A missing port parameter yields 0. A value that is not a whole number makes Integer.valueOf
     * throw NumberFormatException, which is not caught here.
     */
    @Override
    public int getPort() {
        String valor = paramService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
                Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MAIL_PORT);
        if (Objects.nonNull(valor)) {
            return Integer.valueOf(valor);
        }
        return 0;
    }

    @Override
    public String getUserName() {
            return paramService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
                    Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MAIL_USERNAME);
    }

    @Override
    public String getPassword() {
            return paramService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
                    Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MAIL_PASSWORD);
    }

	@Override
	public String getFrom() {
		return paramService.getPortalParametroValor(Parametros.NAO_DEPENDE_ENTIDADE,
				Parametros.NAO_DEPENDE_EXERCICIO, Parametros.PARAM_MAIL_FROM);
	}
}
