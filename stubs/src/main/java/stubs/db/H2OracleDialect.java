/* Stand-in for the Oracle database (not available): Hibernate's Oracle dialect for H2 in Oracle mode,
 * with BIGINT results (count(...) on H2) read as BigDecimal, as Oracle's NUMBER counts are and as the
 * DAOs' countSql methods cast them, and a text literal '' (NULL on both) read as a null string, as Oracle types it. */
package stubs.db;

import java.sql.Types;

import org.hibernate.dialect.Oracle10gDialect;

public class H2OracleDialect extends Oracle10gDialect {

	public H2OracleDialect() {
		registerHibernateType(Types.BIGINT, "big_decimal");
		registerHibernateType(Types.NULL, "string");
	}
}
