/*
 * Stores and reads book records in an H2 database through one static connection that every
 * instance shares. Callers run raw SQL through query and update, or write a single book row
 * through insertEntry and updateEntry, which bind every value as a string in column order. query
 * keeps each Statement it creates in a per-instance list so that the returned ResultSet stays
 * readable, and close() on that same manager releases them. The database methods catch
 * SQLException, print the trace, and report failure as null, false or nothing.
 */
package Run;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.h2.jdbcx.JdbcDataSource;

/**
 * Holds one H2 connection, opened by the first DBManager and shared by every one after it. If
 * opening fails, the trace is printed and the connection stays null.
 */
public class DBManager 
{
	
	/**
	 * Null until a connect succeeds, so while it stays null each new DBManager tries to connect
	 * again.
	 */
	private static Connection connection;
	// the statements of this manager's queries, open until close()
	private List<Statement> statements = new ArrayList<Statement>();
	
	public DBManager() {
		if (connection == null)
			connect();
	}

	private void connect() {
		try {
			
			JdbcDataSource dataSource = new JdbcDataSource();
	
			// An embedded file database named books in the user's home directory.
			dataSource.setURL("jdbc:h2:~/books");
			dataSource.setUser("BookLibrary");
			dataSource.setPassword("<DB_PASSWORD>");
			
			connection = dataSource.getConnection();
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The connection must be open, otherwise createStatement throws a NullPointerException that is
	 * not caught.
	 */
	public ResultSet query(String strSQL) {
		
		try {
			Statement stmt = connection.createStatement();
			statements.add(stmt);
			
			// The statement stays open until close(), because closing it would also close the
			// returned ResultSet. Null comes back on any SQL error.
			return stmt.executeQuery(strSQL);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * Runs one statement with no parameters, so strSQL must be complete SQL text. Returns false
	 * only on SQLException.
	 */
	public boolean update(String strSQL) {
		
		try {
			PreparedStatement prepStmt = connection.prepareStatement(strSQL);
			prepStmt.addBatch();
			// Auto-commit is off while the batch runs, and turning it back on commits the batch
			// under JDBC rules.
			connection.setAutoCommit(false);
			prepStmt.executeBatch();
			connection.setAutoCommit(true);
			prepStmt.close();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
		
	}
	
	/**
	 * Each argument must be a String or null, or its cast throws a ClassCastException that is not
	 * caught.
	 */
	public boolean insertEntry(Object name, Object author, Object serie, Object genre, Object publisher, Object publishDate, 
			Object pages, Object read, Object readDate, Object rate, Object isbn, Object language, Object lend, 
			Object description, Object review, Object shelf, Object cover) {
		
		// The order of the placeholders follows the column list, so setString index 1 is TITLE and
		// index 17 is COVER.
		try (PreparedStatement prep = connection.prepareStatement(
					"INSERT INTO BOOKS (TITLE, AUTHOR, SERIE, GENRES, PUBLISHER, PUBLISHDATE, PAGES, READ, READDATE,"
					+ " RATE, ISBN, LANGUAGE, LEND, DESCRIPTION, REVIEW, SHELF, COVER)"
					+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")) {
			prep.setString(1, (String)name);
			prep.setString(2, (String)author);
			prep.setString(3, (String)serie);
			prep.setString(4, (String) genre);
			prep.setString(5, (String) publisher);
			prep.setString(6, (String) publishDate);
			prep.setString(7, (String) pages);
			prep.setString(8, (String) read);
			prep.setString(9, (String) readDate);
			prep.setString(10, (String) rate);
			prep.setString(11, (String) isbn);
			prep.setString(12, (String) language);
			prep.setString(13, (String) lend);
			prep.setString(14, (String) description);
			prep.setString(15, (String) review);
			prep.setString(16, (String) shelf);
			prep.setString(17, (String) cover);
			// Sent as a batch of one, committed when auto-commit is restored below.
			prep.addBatch();
			connection.setAutoCommit(false);
			prep.executeBatch();
			connection.setAutoCommit(true);
			return true;
			
		} catch(SQLException e) {
			e.printStackTrace();
		}
		
		return false;	
	}
	
	/**
	 * Binds the same seventeen values as insertEntry, then id as parameter 18, compared with ID as
	 * a string.
	 */
	public boolean updateEntry(Object id, Object name, Object author, Object serie, Object genre, Object publisher, Object publishDate, 
			Object pages, Object read, Object readDate, Object rate, Object isbn, Object language, Object lend, 
			Object description, Object review, Object shelf, Object cover) {
		
		try (PreparedStatement prep = connection.prepareStatement(
					"UPDATE BOOKS SET TITLE=?,AUTHOR = ?,SERIE = ?,GENRES = ?,PUBLISHER = ?,PUBLISHDATE = ?,PAGES = ?,READ = ?,READDATE = ?,"
					+ "RATE = ?,ISBN = ?,LANGUAGE = ?,LEND = ?,DESCRIPTION = ?,REVIEW = ?,SHELF = ?,COVER = ? WHERE ID = ?")) {
			prep.setString(1, (String)name);
			prep.setString(2, (String)author);
			prep.setString(3, (String)serie);
			prep.setString(4, (String) genre);
			prep.setString(5, (String) publisher);
			prep.setString(6, (String) publishDate);
			prep.setString(7, (String) pages);
			prep.setString(8, (String) read);
			prep.setString(9, (String) readDate);
			prep.setString(10, (String) rate);
			prep.setString(11, (String) isbn);
			prep.setString(12, (String) language);
			prep.setString(13, (String) lend);
			prep.setString(14, (String) description);
			prep.setString(15, (String) review);
			prep.setString(16, (String) shelf);
			prep.setString(17, (String) cover);
			prep.setString(18, (String) id);
			prep.addBatch();
			connection.setAutoCommit(false);
			prep.executeBatch();
			connection.setAutoCommit(true);
			return true;
			
		} catch(SQLException e) {
			e.printStackTrace();
		}
		
		return false;	
	}
	
	/**
	 * Writes a zip of the database to the given file.
	 */
	public void backup(String fileName) {
		
		// The file name is bound as a parameter, not joined into the SQL text.
		try (PreparedStatement prep = connection.prepareStatement("BACKUP TO ?")) {
			prep.setString(1, fileName);
			prep.execute();
			
		} catch(SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closes the statements, and with them the result sets, of every query this manager ran.
	 */
	public void close() {
		try {
			for (Statement stmt : statements)
				stmt.close();
			// Clearing the list keeps a later close() from reaching these statements again and
			// leaves the manager ready for new queries.
			statements.clear();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
