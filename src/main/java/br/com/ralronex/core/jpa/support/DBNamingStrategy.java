package br.com.ralronex.core.jpa.support;

/**
 * Define uma interface para poder obter corretamente nome de tabelas e schemas
 * de tabelas no seu banco de dados.
 * 
 */
public interface DBNamingStrategy {

    /**
     * Receives the mapped table name and returns the name to use in SQL for this database.
     */
    String tableName(String tableName);

    String schemaName(String schemaName);
}
