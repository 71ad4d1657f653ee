package br.com.ralronex.core.metamodel;

/**
 * How a field of the metamodel relates its class to another one.
 */
public enum MetaModelRelation {
	ONE_TO_ONE,
	ONE_TO_MANY,
	MANY_TO_ONE,
	MANY_TO_MANY,
	EMBEDDED
}
