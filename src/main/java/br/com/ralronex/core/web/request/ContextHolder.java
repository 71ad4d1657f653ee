package br.com.ralronex.core.web.request;

import br.com.ralronex.core.enumerable.common.ModuloEnum;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public final class ContextHolder {

	private static final Logger LOG = LoggerFactory.getLogger(ContextHolder.class);
  
	public static final String ENTIDADE_KEY = "ENTIDADE";
	public static final String ENTIDADE_NOME = "ENTIDADE_NOME";
	public static final String EXERCICIO_KEY = "EXERCICIO";
	public static final String COMPETENCIA_KEY = "COMPETENCIA";
	public static final String MODULO_KEY = "MODULO";
	public static final String ACTIVE_VIEW = "ACTIVE_VIEW"; 
	public static final String REMOTE_IP = "REMOTE_IP";
	public static final String APPLICATION = "APPLICATION";
	public static final String OSUSER = "OSUSER";
	public static final String OPENED_SCREENS = "OPENED_SCREENS";
	public static final String UNIFICACAO = "UNIFICACAO";
	public static final String CLIENT_ID = "CLIENT_ID";
	public static final String CLIENT_SECRET = "CLIENT_SECRET";
	public static final String VERSAO_PPA = "VERSAO_PPA";
	public static final String VERSAO_LOA = "VERSAO_LOA";
	public static final String VERSAO_LDO = "VERSAO_LDO";

	/**
	 * Fallback values for code running outside a web request; they stay on the thread until clear
	 * is called.
	 */
	private static final ThreadLocal<HashMap<String,String>> THREAD_LOCAL = ThreadLocal.withInitial(HashMap::new); 

	public static final String INVALID_VALUE = "0";
	private static final int DAY_OF_MONTH = 1;

	private ContextHolder() {
	}

	/**
	 * Obtém o valor do Header através da chave informada
	 *
	 * @param key - Chave alusiva ao key de Header
	 *
	 * @return Nulo caso não informado ou String com primeiro valor informado, caso exista mais de um.
	 */
	private static String getHeaderValueStrFromRequest(String key) {
		//Utiliza o RequestContext se existir
		RequestAttributes att = RequestContextHolder.getRequestAttributes();
		ServletRequestAttributes servletRequestAttributes = null;

		// Only servlet requests expose headers; any other request attributes fall through to the
		// thread-local map.
		if( att != null && ServletRequestAttributes.class.isAssignableFrom( att.getClass() ) ) {
			servletRequestAttributes = (ServletRequestAttributes) att;
			return servletRequestAttributes.getRequest().getHeader(key);
		}

		return null;
	}

	/**
	 * Obtém o valor do Header através da chave informada
	 *
	 * @param key - Chave alusiva ao key de Header
	 *
	 * @return Nulo caso não informado ou String com primeiro valor informado, caso exista mais de um.
	 */
	public static String getHeaderValueStr(String key) {
		// A request header takes precedence over a value set with setKeyValue for the same key.
		String value = getHeaderValueStrFromRequest(key);
		if (Objects.isNull(value)) {
			String threadLocalValue = THREAD_LOCAL.get().get(key);

			if (Objects.isNull(threadLocalValue)) {
				LOG.debug("Não foi possível obter os valores do Header. Talvez esteja fora de uma requisição WEB.");
				return null;
			}
			return threadLocalValue;
		}
		return value;
	}

	/**
	 * Obtém o valor do Header através da chave informada
	 *
	 * @param key - Chave alusiva ao key de Header
	 *
	 * @return "0" caso não informado ou String com primeiro valor informado, caso exista mais de um.
	 */
	public static String getHeaderValue(String key) {
		String value = getHeaderValueStr(key);

		if( value == null ){
			// Missing values become "0" so the numeric getters parse 0 instead of failing on null.
			value = INVALID_VALUE;
		}

		return value;
	}

	public static Integer getHeaderValueEntidade() {
		// A header that is not an integer throws NumberFormatException.
		return Integer.valueOf( getHeaderValue(ENTIDADE_KEY) );
	}
	public static Long getHeaderValueVersao() {
		return Long.valueOf( getHeaderValue(VERSAO_PPA) );
	}
	public static Long getHeaderValueVersaoLOA() {
		return Long.valueOf( getHeaderValue(VERSAO_LOA) );
	}
	public static Long getHeaderValueVersaoLDO() {
		return Long.valueOf( getHeaderValue(VERSAO_LDO) );
	}
	public static Integer getHeaderValueExercicio() {
		return Integer.valueOf( getHeaderValue(EXERCICIO_KEY) );
	}
	public static Integer getHeaderValueCompetencia() {
		return Integer.valueOf( getHeaderValue(COMPETENCIA_KEY) );
	}
	public static LocalDate getHeaderValueInicioCompetenciaLogada() {
		// Missing exercise or competence headers become 0, and month 0 makes LocalDate.of throw
		// DateTimeException.
		return LocalDate.of(Integer.valueOf( getHeaderValue(EXERCICIO_KEY)),
				Integer.valueOf( getHeaderValue(COMPETENCIA_KEY)), DAY_OF_MONTH);
	}
	public static LocalDate getHeaderValueFimCompetenciaLogada() {
		// Last day of the month: for exercise 2024 and competence 2, 2024-02-01 plus one month
		// minus one day gives 2024-02-29.
		return LocalDate
				.of(Integer.valueOf(getHeaderValue(EXERCICIO_KEY)), Integer.valueOf(getHeaderValue(COMPETENCIA_KEY)),
						DAY_OF_MONTH)
				.plusMonths(1).minusDays(1);
	}
	public static ModuloEnum getHeaderValueModulo() {
		return ModuloEnum.getByValue( getHeaderValue(MODULO_KEY) );
	}
	public static boolean hasHeadersValue() {
		try{
			// currentRequestAttributes throws outside a request rather than returning null, so the
			// catch is what yields false.
			RequestAttributes requestAttr = RequestContextHolder.currentRequestAttributes();
			return requestAttr != null;
		}catch(IllegalStateException e) {
			return false;
		}
	}
	public static String getHeaderActiveView(){
		return getHeaderValue(ACTIVE_VIEW);
	}
	public static boolean isInProcessoUnificacao() {
		// Only a header or value equal to "true", ignoring case, counts; absent means false.
		return "true".equalsIgnoreCase( getHeaderValueStr(UNIFICACAO) );
  	}

	public static void setKeyValue(String key, String value) {
		THREAD_LOCAL.get().put(key, value);
	}

	public static void clear() {
		// Removes the map so pooled threads do not carry values into later work.
		THREAD_LOCAL.remove();
	}
}
