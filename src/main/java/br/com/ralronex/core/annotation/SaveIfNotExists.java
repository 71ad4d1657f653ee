package br.com.ralronex.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Informa se uma tabela associada deve ser atualizada, caso exista.<br/>
 * Isso permite salvar uma entidade Pai, juntamente com seus dependentes, sem gerar inconsistência <br/>
 * para tabelas onde não podem existir duplicidades<br/><br/>
 * Se não informado, o padrão é que o objeto associado não seja atualizado
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SaveIfNotExists {
	
	
}
