/*
 * Drives the book dialog, opened from the toolbar or the File menu, and checks what adding,
 * clearing and saving leave in the BOOKS table, the list and the form. Each test starts the
 * program through LibraryTest, waits for the dialog, and changes its fields and check boxes inside
 * onEdt so that Swing is touched only on the event thread. Fields are found by their position
 * among the dialog's text fields, check boxes by their text and buttons by their tool tip, so
 * reordering the dialog's components changes what index 0 or 1 means.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Test;

import MainFrame.BookForm;
import MainFrame.BookWindow;
import MainFrame.CoverWindow;
import MainFrame.DeleteWindow;

public class BookWindowTest extends LibraryTest {

	private BookWindow bookWindow;

	/**
	 * Text fields in the order they were added; the tests treat index 0 as the title and index 1
	 * as the author.
	 */
	private List<JTextField> fields() {
		return all(bookWindow, JTextField.class);
	}

	/**
	 * Matches on the exact label and fails the test at once when none fits, instead of returning
	 * null.
	 */
	private JCheckBox box(String text) {
		for (JCheckBox box : all(bookWindow, JCheckBox.class))
			if (box.getText().equals(text))
				return box;
		throw new AssertionError("no check box " + text);
	}

	private AbstractButton button(String tip) {
		return button(bookWindow, tip);
	}

	@Test
	public void addingTheFirstBookOfAnEmptyLibraryShowsIt() throws Exception {
		start();
		// The click runs inside invokeAndWait rather than through clickLater, which only returns
		// if the book dialog does not block the event thread while it shows.
		onEdt(() -> toolbar("Add new book").doClick());
		bookWindow = waitFor(BookWindow.class);
		// A dialog opened for adding hides Save; the edit test checks the converse with Add new.
		assertFalse(button("Save").isVisible());
		onEdt(() -> {
			fields().get(0).setText("Foundation");
			fields().get(1).setText("Asimov");
			box("Fantasy").setSelected(true);
			box("Science Fiction").setSelected(true);
			box("Yes").setSelected(true);
			button("Add new").doClick();
		});
		assertFalse(bookWindow.isShowing());
		assertSql("Foundation", "SELECT TITLE FROM BOOKS WHERE AUTHOR = 'Asimov'");
		// The two ticked genres are stored as one GENRES value, joined by a slash with a space on
		// each side.
		assertSql("Fantasy / Science Fiction", "SELECT GENRES FROM BOOKS");
		assertSql("Yes", "SELECT READ FROM BOOKS");
		// No cover was picked in the dialog, yet the row holds Paperback, so that is what an
		// untouched dialog stores.
		assertSql("Paperback", "SELECT COVER FROM BOOKS");
		assertEquals(Arrays.asList("Foundation"), titles());
		assertEquals(" There are 1 books in your library", count());
		// Form fields carry a leading space, hence " Foundation" rather than the typed title.
		assertEquals(" Foundation", BookForm.getFieldText(1));
	}

	@Test
	public void clearEmptiesTheFieldsAndGenreTicks() throws Exception {
		start();
		onEdt(() -> toolbar("Add new book").doClick());
		bookWindow = waitFor(BookWindow.class);
		onEdt(() -> {
			fields().get(0).setText("Foundation");
			box("Crime").setSelected(true);
			button("Clear forms").doClick();
		});
		assertEquals("", fields().get(0).getText());
		assertFalse(box("Crime").isSelected());
	}

	@Test
	public void editRightAfterStartOpensTheFirstBookAndSaves() throws Exception {
		// The books are inserted before start, so Edit with no click opens Dune, the book the form
		// shows first.
		duneAndEmma();
		start();
		onEdt(() -> toolbar("Edit").doClick());
		bookWindow = waitFor(BookWindow.class);
		assertEquals("Dune", fields().get(0).getText());
		assertTrue(box("Science Fiction").isSelected());
		assertTrue(box("Yes").isSelected());
		assertFalse(button("Add new").isVisible());
		onEdt(() -> {
			fields().get(0).setText("Dune Messiah");
			button("Save").doClick();
		});
		assertFalse(bookWindow.isShowing());
		// ID 1 is Dune, the first row inserted; the count of 2 shows Save updated that row instead
		// of adding one.
		assertSql("Dune Messiah", "SELECT TITLE FROM BOOKS WHERE ID = 1");
		assertSql("Science Fiction", "SELECT GENRES FROM BOOKS WHERE ID = 1");
		assertSql("2", "SELECT COUNT(*) FROM BOOKS");
		assertEquals(Arrays.asList("Dune Messiah", "Emma"), titles());
		assertEquals(" Dune Messiah", BookForm.getFieldText(1));
	}

	@Test
	public void savingAnEditMadeOnAFilteredList() throws Exception {
		// With the list narrowed to Romance, row 0 is Emma rather than the first book in BOOKS, so
		// the save must reach Emma's row and the list then shows both books again.
		duneAndEmma();
		start();
		onEdt(() -> menu("Romance").doClick());
		assertEquals(Arrays.asList("Emma"), titles());
		clickRow(0);
		onEdt(() -> toolbar("Edit").doClick());
		bookWindow = waitFor(BookWindow.class);
		onEdt(() -> {
			fields().get(1).setText("Jane Austen");
			button("Save").doClick();
		});
		assertFalse(bookWindow.isShowing());
		assertSql("Jane Austen", "SELECT AUTHOR FROM BOOKS WHERE TITLE = 'Emma'");
		assertEquals(Arrays.asList("Dune", "Emma"), titles());
	}

	@Test
	public void fileMenuOpensTheToolbarsWindows() throws Exception {
		duneAndEmma();
		start();
		onEdt(() -> menu("Add new book").doClick());
		bookWindow = waitFor(BookWindow.class);
		assertTrue(button("Add new").isVisible());
		assertEquals("", fields().get(0).getText());
		// Add new book and Edit are clicked through onEdt, while Delete and Add cover open modal
		// dialogs and are clicked later, then disposed; the final waitClosed lets the event thread
		// settle before the windows are closed after the test.
		onEdt(bookWindow::dispose);
		onEdt(() -> menu("Edit").doClick());
		bookWindow = waitFor(BookWindow.class);
		assertTrue(button("Save").isVisible());
		assertEquals("Dune", fields().get(0).getText());
		onEdt(bookWindow::dispose);
		clickLater(menu("Delete"));
		waitFor(DeleteWindow.class).dispose();
		clickLater(menu("Add cover"));
		waitFor(CoverWindow.class).dispose();
		waitClosed(CoverWindow.class);
	}
}
