/*
 * Answers e-SIC process lookups by calling a Feign client of the protocol system and converting
 * its process DTOs into the portal's ProcessoDTO. consultaProcesso fetches one process by entity,
 * year, type and number, then checks the supplied password before converting the result.
 * findProcessoByTipo builds a textual filter from the optional query params and converts the
 * Spring pageable for the client. It then calls the client and rewraps the returned page in a
 * Spring PageImpl.
 */
package br.com.ralronex.portaltransparencia.protocportal.service.impl;

import br.com.ralronex.core.exception.EloValidationException;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.portaltransparencia.protocportal.domain.dto.converter.OxyProcessoPageableConverter;
import br.com.ralronex.portaltransparencia.protocportal.dto.ProcessoDTO;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoEsicParams;
import br.com.ralronex.portaltransparencia.protocportal.params.ConsultaProcessoParams;
import br.com.ralronex.portaltransparencia.protocportal.service.ParametroService;
import br.com.ralronex.portaltransparencia.protocportal.service.ProcessoConsultaEsicService;
import br.com.ralronex.protocolo.client.feign.ConsultaProcessoIntegracaoClientFeign;
import br.com.ralronex.protocolo.dto.TipoProcessoDTO;
import br.com.ralronex.protocolo.dto.params.PesquisaProcessoParams;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;

public class ProcessoConsultaEsicServiceOxyImpl implements ProcessoConsultaEsicService {

    private final ConsultaProcessoIntegracaoClientFeign client;
    private final ParametroService parametroService;
    
    public ProcessoConsultaEsicServiceOxyImpl(ConsultaProcessoIntegracaoClientFeign client, ParametroService parametroService) {
        this.client = client;
        this.parametroService = parametroService;
    }

	@Override
	public ProcessoDTO consultaProcesso(ConsultaProcessoParams params) {
		PesquisaProcessoParams pesquisaProcessoParams = params.toOxyParams();
		br.com.ralronex.protocolo.dto.ProcessoDTO processoDTO = client.findOne(
				pesquisaProcessoParams.getEntidade(),
				pesquisaProcessoParams.getAno(),
				pesquisaProcessoParams.getTipo(),
				pesquisaProcessoParams.getNumero());

		// The process is only returned when the informed password matches its internet password
		if (params.getSenha() == null || params.getSenha().isBlank() ||
				(processoDTO != null && !params.getSenha().equals(processoDTO.getSenhaInternet()))) {
				throw new EloValidationException("Senha inválida!");
		}
		// If the client returned null and a non-blank password was given, the check above passes,
		// so an empty protocol DTO is converted instead of failing.
		return ProcessoDTO.fromOxyProcesso(Optional.ofNullable(processoDTO).orElse(new br.com.ralronex.protocolo.dto.ProcessoDTO()));
	}	
	
	@Override
	public Page<ProcessoDTO> findProcessoByTipo(ConsultaProcessoEsicParams params, Pageable pageable) {
		// The user clause always comes first and every later clause starts with " and". For
		// example, user "ana" with situacao 3 gives " usuarioRegistro=='ana' and situacao.id==3".
		StringBuilder searchBuilder = new StringBuilder();
		if(params.getUsuario().isPresent() && StringUtils.isNotBlank(params.getUsuario().get())){
        	searchBuilder.append(String.format(" usuarioRegistro=='%s'", escapeRsql(params.getUsuario().get())));
    	} else {
    		// With no usuario, or a blank one, the search instead excludes processes registered by
    		// the "e-SIC" user.
    		searchBuilder.append(" usuarioRegistro!='e-SIC'");
    	}
		
		params.getDataInicial().ifPresent(item -> searchBuilder.append(String.format(" and dataProcesso>='%s'", escapeRsql(params.getDataInicial().get()))));
		params.getDataFinal().ifPresent(item -> searchBuilder.append(String.format(" and dataProcesso<='%s'", escapeRsql(params.getDataFinal().get()))));		
		// The value is formatted with %d rather than escaped, so situacao must hold an integral
		// number or String.format throws.
		params.getSituacao().ifPresent(item -> searchBuilder.append(String.format(" and situacao.id==%d", item)));		
		// The asterisks around the escaped text make this a contains-match on complementoAssunto.
		params.getComplementoAssunto().ifPresent(item -> searchBuilder.append(String.format(" and complementoAssunto=='*%s*'", escapeRsql(item))));
		
		var oxyPageable = OxyProcessoPageableConverter.convertPageable(pageable);
		
		EloPage<br.com.ralronex.protocolo.dto.ProcessoDTO> processosByTipo = client.findProcessosGeraisByAssunto(params.getAssuntoId().orElse(null), searchBuilder.toString(), params.getEntidade(), oxyPageable);
		
		List<br.com.ralronex.protocolo.dto.ProcessoDTO> content = processosByTipo.getContent();
		List<ProcessoDTO> processos = content.stream()
               .map(ProcessoDTO::fromOxyProcesso)
               .collect(Collectors.toList());

		// The page carries the caller's original pageable, not the converted one, together with
		// the client's total element count.
		return new PageImpl<ProcessoDTO>(processos, pageable, processosByTipo.getTotalElements());
	}

	@Override
	public List<TipoProcessoDTO> findTipoProcesso(Long entidade, Long exercicio) {
		// The entidade and exercicio arguments are not passed on, so the client's full list of
		// process types is returned.
		return client.findTiposProcesso();
	}

	/**
	 * Backslashes are doubled before quotes are escaped, so the backslash added before a quote is
	 * not doubled again. For example, O'Hara becomes O\'Hara. A null value becomes the text
	 * "null".
	 */
	private static String escapeRsql(Object value) {
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
	}
}
