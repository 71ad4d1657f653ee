package br.com.ralronex.core.enumerable;

/**
 * An enum whose constants are stored and sent by a value of their own (a code), not by name.
 *
 * @param <E> the enum type
 * @param <V> type of the value
 */
public interface EnumConverter<E extends Enum<E>, V> {

	/**
	 * The value that stands for this constant in the database and in other systems.
	 */
	V getValue();
}
