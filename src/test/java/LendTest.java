/*
 * Lends books through the toolbar dialog and handles lendings in the Lend Manager, checking the
 * LEND table, each book's LEND text and the form. Each lend takes the book that is selected, so
 * tests click a row first; lending to Ann right after start takes Dune, row 0. The last test
 * deletes a book straight through DBManager to show what the manager lists for a lending whose
 * book is gone.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import MainFrame.BookForm;
import MainFrame.BookWindow;
import MainFrame.LendWindow;
import MainFrame.ReturnWindow;
import Run.DBManager;
import VelvoVan.LendManager;

public class LendTest extends LibraryTest {

	/** Lends the selected book through the toolbar and returns the name the dialog showed. */
	private String lend(String lender, String date) throws Exception {
		clickLater(toolbar("Lend"));
		LendWindow dialog = waitFor(LendWindow.class);
		List<JTextField> fields = all(dialog, JTextField.class);
		onEdt(() -> {
			fields.get(1).setText(lender);
			fields.get(2).setText(date);
			all(dialog, AbstractButton.class).get(0).doClick();
		});
		waitClosed(LendWindow.class);
		return fields.get(0).getText();
	}

	@Test
	public void lendOnASortedListLendsTheClickedBook() throws Exception {
		duneAndEmma();
		start();
		sortTitlesDescending();
		assertEquals(Arrays.asList("Emma", "Dune"), titles());
		clickRow(0);
		// Row 0 of the descending sort is Emma, so NUMBER '2' in LEND shows the book's number
		// comes from the model row; the apostrophe in the lender's name must reach the database
		// unchanged.
		assertEquals(" Emma, Austen", lend("O'Neil", "1.12.2026"));
		assertSql("O'Neil", "SELECT NAME FROM LEND WHERE NUMBER = '2'");
		assertSql("This book is lend to O'Neil in 1.12.2026", "SELECT LEND FROM BOOKS WHERE TITLE = 'Emma'");
		// Dune was not lent, so its LEND value stays an empty string.
		assertSql("", "SELECT LEND FROM BOOKS WHERE TITLE = 'Dune'");
		assertEquals(" Emma", BookForm.getFieldText(1));
		// Form field 13 shows the lending text with the form's leading space.
		assertEquals(" This book is lend to O'Neil in 1.12.2026", BookForm.getFieldText(13));
		// an edit saved after lending keeps the lending
		onEdt(() -> toolbar("Edit").doClick());
		BookWindow edit = waitFor(BookWindow.class);
		// Saving the edit without changes must leave Emma's LEND text as the lend dialog wrote it.
		onEdt(() -> button(edit, "Save").doClick());
		assertSql("This book is lend to O'Neil in 1.12.2026", "SELECT LEND FROM BOOKS WHERE TITLE = 'Emma'");
	}

	@Test
	public void lendManagerReturnsAndDeletesLendings() throws Exception {
		duneAndEmma();
		start();
		lend("Ann", "1.12.2026");
		clickRow(1);
		// Ann borrows Dune, selected at start, and Bob borrows Emma after row 1 is clicked.
		lend("Bob", "2.12.2026");

		clickLater(menu("Lend Manager"));
		LendManager manager = waitFor(LendManager.class);
		JTable table = all(manager, JTable.class).get(0);
		assertEquals(Arrays.asList("NAME", "LEND", "RETURN", "BOOK"), Arrays.asList(table.getColumnName(0),
				table.getColumnName(1), table.getColumnName(2), table.getColumnName(3)));
		// The BOOK column joins title and author with a comma and no leading space; the manager's
		// own text field adds the space.
		assertEquals("Dune, Herbert", table.getValueAt(0, 3));
		assertEquals("Emma, Austen", table.getValueAt(1, 3));

		click(table, 0);
		assertEquals(" Dune, Herbert", all(manager, JTextField.class).get(0).getText());
		clickLater(button(manager, "Return book"));
		ReturnWindow returning = waitFor(ReturnWindow.class);
		assertEquals(" Dune, Herbert", all(returning, JTextField.class).get(0).getText());
		onEdt(() -> {
			all(returning, JTextField.class).get(1).setText("9.12.2026");
			all(returning, AbstractButton.class).get(0).doClick();
		});
		waitClosed(ReturnWindow.class);
		// Returning clears the book's LEND text, stores the return date in Ann's LEND row and
		// refreshes the manager's table.
		assertSql("", "SELECT LEND FROM BOOKS WHERE TITLE = 'Dune'");
		assertSql("9.12.2026", "SELECT RETURN FROM LEND WHERE NAME = 'Ann'");
		assertEquals("9.12.2026", table.getValueAt(0, 2));

		click(table, 1);
		// Deleting the chosen lending removes its LEND row, clears Emma's LEND text and drops the
		// row from the table.
		onEdt(() -> button(manager, "Delete").doClick());
		assertSql("1", "SELECT COUNT(*) FROM LEND");
		assertSql("", "SELECT LEND FROM BOOKS WHERE TITLE = 'Emma'");
		assertEquals(1, table.getRowCount());
		onEdt(() -> button(manager, "Close window").doClick());
		waitClosed(LendManager.class);
		// the program holds one connection to the library, however often it reads
		assertSql("1", "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
	}

	@Test
	public void lendManagerListsTheLendingsOfADeletedBook() throws Exception {
		// With Dune's row deleted from BOOKS, the manager still lists Ann's lending, with null in
		// the BOOK column, while Bob's row still names Emma.
		duneAndEmma();
		start();
		lend("Ann", "1.12.2026");
		clickRow(1);
		lend("Bob", "2.12.2026");
		new DBManager().update("DELETE FROM BOOKS WHERE TITLE = 'Dune'");
		clickLater(menu("Lend Manager"));
		JTable table = all(waitFor(LendManager.class), JTable.class).get(0);
		assertEquals(Arrays.asList("Ann", null), Arrays.asList(table.getValueAt(0, 0), table.getValueAt(0, 3)));
		assertEquals(Arrays.asList("Bob", "Emma, Austen"), Arrays.asList(table.getValueAt(1, 0), table.getValueAt(1, 3)));
	}
}
