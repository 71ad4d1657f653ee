package br.com.ralronex.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity field whose value comes from a database sequence. Read at runtime through
 * reflection, hence RUNTIME retention. Empty-string defaults mean "not informed" for every
 * attribute.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface EloSequence {
	
	/**
	 * Prefixo que definirá a sequence (Ideal para ScopedSequences).<br/>
	 * É utilizado em conjunto com o campo keyFields, que definirá o sufixo da sequence<br/><br/> 
	 * Se não informado, será gerado por padrão com o formato:
	 * [tabela]_[coluna]_[campos da chave separados por _]
	 * Isso significa que por padrão, todas as chaves possuem sequences independentes, 
	 * podem indicar sequences já existentes, como SEQ_CARTEIRA_ID
	 */
	String sequenceName() default "";
	
	/**
	 * Classe que gera o nome da Sequence dinamicamente, ao executar o SAVE<br/><br/>
	 * Se não informado, será gerado por padrão com o formato:
	 * [tabela]_[coluna]_[campos da chave separados por _]
	 * Isso significa que por padrão, todas as chaves possuem sequences independentes, 
	 * podem indicar sequences já existentes, como SEQ_CARTEIRA_ID
	 */
	String sequenceNameFactory() default "";
	
	/**
	 * Schema da sequence.<br/>
	 * Se não informado, será utilizado o mesmo schema da tabela
	 */
	String schema() default "";
	
	/**
	 * Campos da tabela que serão utilizados como parâmetro para obter o sequence para aplicar no campo<br/>
	 * Utilizado com scopedSequence. Exemplo: ID+ENTIDADE<br/>
	 * Se não informado, será obtido o valor default. 
	 */
	String[] keyFields() default "";
	
	/**
	 * Indica que a configuração deve ser aplicada quando o campo já <b>possui valor</b>.
	 */
	boolean applyOnMerge() default false;

}
