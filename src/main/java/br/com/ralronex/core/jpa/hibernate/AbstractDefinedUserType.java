package br.com.ralronex.core.jpa.hibernate;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Objects;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.type.AbstractStandardBasicType;
import org.hibernate.type.BasicType;
import org.hibernate.type.BasicTypeRegistry;
import org.hibernate.usertype.UserType;
import org.springframework.core.GenericTypeResolver;

/**
 * Hibernate {@link UserType} for an attribute of type X stored in one column as a value of type Y.
 *
 * Both types come from the class declaration (e.g. {@code extends AbstractDefinedUserType<Tipo, Long>});
 * the subclass gives the conversion in {@link #convertToDatabaseColumn(Object)} and
 * {@link #convertToEntityAttribute(Object)}, the same two methods of a JPA AttributeConverter, so
 * one class serves both as converter and as user type. The column is read and written with the
 * Hibernate basic type of Y.
 *
 * @param <X> attribute (entity) type
 * @param <Y> column (database) type
 */
public abstract class AbstractDefinedUserType<X, Y> implements UserType, Serializable {

	private static final long serialVersionUID = 1L;

	private static final BasicTypeRegistry BASIC_TYPES = new BasicTypeRegistry();

	private final Class<X> attributeClass;

	private final Class<Y> databaseClass;

	@SuppressWarnings("unchecked")
	protected AbstractDefinedUserType() {
		Class<?>[] types = GenericTypeResolver.resolveTypeArguments(getClass(), AbstractDefinedUserType.class);
		this.attributeClass = types == null ? null : (Class<X>) types[0];
		this.databaseClass = types == null ? null : (Class<Y>) types[1];
	}

	/**
	 * Converts the attribute value to the column value.
	 */
	public abstract Y convertToDatabaseColumn(X attribute);

	/**
	 * Converts the column value to the attribute value.
	 */
	public abstract X convertToEntityAttribute(Y dbData);

	public Class<X> getAttributeClass() {
		return attributeClass;
	}

	public Class<Y> getDatabaseClass() {
		return databaseClass;
	}

	@SuppressWarnings("unchecked")
	private AbstractStandardBasicType<Y> getDatabaseType() {
		BasicType basicType = databaseClass == null ? null : BASIC_TYPES.getRegisteredType(databaseClass.getName());
		if (!(basicType instanceof AbstractStandardBasicType)) {
			throw new HibernateException("Tipo de coluna não suportado: " + databaseClass);
		}
		return (AbstractStandardBasicType<Y>) basicType;
	}

	@Override
	public int[] sqlTypes() {
		if (databaseClass == null) {
			return new int[] { Types.JAVA_OBJECT };
		}
		return new int[] { getDatabaseType().getSqlTypeDescriptor().getSqlType() };
	}

	@Override
	public Class<X> returnedClass() {
		return attributeClass;
	}

	@Override
	public boolean equals(Object x, Object y) {
		return Objects.equals(x, y);
	}

	@Override
	public int hashCode(Object x) {
		return Objects.hashCode(x);
	}

	@Override
	public Object nullSafeGet(ResultSet rs, String[] names, SharedSessionContractImplementor session, Object owner)
			throws SQLException {
		Y value = getDatabaseType().nullSafeGet(rs, names[0], session);
		return value == null ? null : convertToEntityAttribute(value);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void nullSafeSet(PreparedStatement st, Object value, int index, SharedSessionContractImplementor session)
			throws SQLException {
		Y dbValue = value == null ? null : convertToDatabaseColumn((X) value);
		getDatabaseType().nullSafeSet(st, dbValue, index, session);
	}

	/**
	 * The values are immutable (enums and the like), so the copy is the value itself.
	 */
	@Override
	public Object deepCopy(Object value) {
		return value;
	}

	@Override
	public boolean isMutable() {
		return false;
	}

	@Override
	public Serializable disassemble(Object value) {
		return (Serializable) value;
	}

	@Override
	public Object assemble(Serializable cached, Object owner) {
		return cached;
	}

	@Override
	public Object replace(Object original, Object target, Object owner) {
		return original;
	}

}
