/*
 * Deletes books one after another through the toolbar dialog and checks the database, the list,
 * the count line, the form and the selection after each delete.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

import MainFrame.BookForm;
import MainFrame.DeleteWindow;

public class DeleteWindowTest extends LibraryTest {

	/** Deletes the book in the form through the toolbar and returns the name the dialog showed. */
	private String delete() throws Exception {
		clickLater(toolbar("Delete book"));
		DeleteWindow dialog = waitFor(DeleteWindow.class);
		// Read before the click, since clicking disposes the dialog; the text is the form's title
		// and author, each with its leading space, joined by a comma.
		String named = all(dialog, JTextField.class).get(0).getText();
		onEdt(() -> all(dialog, JButton.class).get(0).doClick());
		waitClosed(DeleteWindow.class);
		return named;
	}

	@Test
	public void deletedBookLeavesBooksAndTheList() throws Exception {
		duneAndEmma();
		start();
		assertEquals(" Dune, Herbert", delete());
		assertSql("0", "SELECT COUNT(*) FROM BOOKS WHERE TITLE = 'Dune'");
		assertEquals(Arrays.asList("Emma"), titles());
		assertEquals(" There are 1 books in your library", count());
		assertEquals(" Emma", BookForm.getFieldText(1));
		// After a delete, the first remaining row is selected and shown in the form.
		assertEquals(0, table().getSelectedRow());

		// The second delete empties the library, so there is no row left to select or show.
		assertEquals(" Emma, Austen", delete());
		assertEquals(Collections.emptyList(), titles());
		assertEquals(" There are 0 books in your library", count());
	}
}
