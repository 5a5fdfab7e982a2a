/*
 * Filters the list through the search dialog and through the genre and status menus, checking
 * which titles remain after each filter.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

import MainFrame.SearchWindow;
import Run.DBManager;

public class SearchTest extends LibraryTest {

	/**
	 * Types the text, picks the category by its item text and clicks the search button, then waits
	 * for the dialog to close.
	 */
	private void find(String text, String category) throws Exception {
		clickLater(toolbar("Find book"));
		SearchWindow dialog = waitFor(SearchWindow.class);
		onEdt(() -> {
			all(dialog, JTextField.class).get(0).setText(text);
			all(dialog, JComboBox.class).get(0).setSelectedItem(category);
			// the last button: the first is the combo box's arrow
			List<AbstractButton> buttons = all(dialog, AbstractButton.class);
			buttons.get(buttons.size() - 1).doClick();
		});
		waitClosed(SearchWindow.class);
	}

	@Test
	public void findBookFiltersByTextInTheCategory() throws Exception {
		duneAndEmma();
		start();
		find("Hardcover", "Cover");
		assertEquals(Arrays.asList("Emma"), titles());
		// a book saved while there were no shelves has none
		new DBManager().update("UPDATE BOOKS SET SHELF = NULL WHERE TITLE = 'Emma'");
		// Emma's SHELF is now null, and a shelf search must still run and keep only Dune.
		find("Home", "Shelf");
		assertEquals(Arrays.asList("Dune"), titles());
		find("Emma", "Title");
		assertEquals(Arrays.asList("Emma"), titles());
	}

	@Test
	public void genreFilterKeepsTheBooksOfThatGenre() throws Exception {
		duneAndEmma();
		start();
		onEdt(() -> menu("Romance").doClick());
		assertEquals(Arrays.asList("Emma"), titles());
		// The menu item reads Science-Fiction with a hyphen while Dune's genre is stored as
		// Science Fiction, and the filter still keeps Dune.
		onEdt(() -> menu("Science-Fiction").doClick());
		assertEquals(Arrays.asList("Dune"), titles());
	}

	@Test
	public void readUnreadAndLentFilters() throws Exception {
		duneAndEmma();
		// Ulysses is unread and has LEND text, so it shows under both Show Unread and Show Lend.
		new DBManager().insertEntry("Ulysses", "Joyce", "", "Fiction", "", "", "730", "No", "", "", "", "", "This book is lend to Ann in May",
				"", "", "", "Paperback");
		start();
		onEdt(() -> menu("Show Read").doClick());
		assertEquals(Arrays.asList("Dune"), titles());
		onEdt(() -> menu("Show Unread").doClick());
		assertEquals(Arrays.asList("Emma", "Ulysses"), titles());
		onEdt(() -> menu("Show Lend").doClick());
		assertEquals(Arrays.asList("Ulysses"), titles());
	}
}
