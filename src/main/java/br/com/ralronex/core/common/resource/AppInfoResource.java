/*
 * Exposes REST endpoints for the signed-in user's info and for an entity's ExercicioInfo list,
 * both delegating to an optional AppInfoService. When no such service bean exists, each endpoint
 * throws NotImplementedException. The ExercicioInfo list is reordered before it is returned.
 */
package br.com.ralronex.core.common.resource;

import br.com.ralronex.core.common.dto.ExercicioInfo;
import br.com.ralronex.core.common.dto.MesInfo;
import br.com.ralronex.core.common.dto.UsuarioInfo;
import br.com.ralronex.core.common.service.AppInfoService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.NotImplementedException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/app-info")
public class AppInfoResource {

	/**
	 * Optional injection lets the application start without an AppInfoService bean.
	 */
	@Autowired
	private Optional<AppInfoService> service;

	@RequestMapping(method = RequestMethod.GET, value = "/usuario")
	public UsuarioInfo getUsuarioInfo(Authentication authentication) {
		if (!service.isPresent()) {
			throw new NotImplementedException();
		}
		// The user is identified only by the authentication's name.
		return service.get().getUserInfo(authentication.getName());
	}

	@RequestMapping(method = RequestMethod.GET, value = "/exercicios/{entidadeId}")
	public List<ExercicioInfo> getExercicioInfoList(@PathVariable("entidadeId") Long entidadeId) {
		if (!service.isPresent()) {
			throw new NotImplementedException();
		}
		List<ExercicioInfo> list = service.get().getExercicioInfoList(entidadeId);
		// Sorts in place, newest exercicio first, then sorts each one's months ascending; e.g.
		// 2021, 2020, 2019 with months 1..12. The lists from the service must be mutable for these
		// sorts to work.
		Collections.sort(list, Comparator.comparing(ExercicioInfo::getExercicio).reversed());
		list.forEach(exercicio -> {
			Collections.sort(exercicio.getMeses(), Comparator.comparing(MesInfo::getMes));
		});
		return list;
	}

}
