/*
 * Exercises the shelf manager, the statistics and about windows, the backup chooser and a menu
 * item that hands a web address to the desktop, each opened from the menu bar. Windows that block
 * are opened with clickLater and found with waitFor. The desktop test reads what the event thread
 * threw, which LibraryTest's uncaught-exception handler collects, and clears it so the cleanup
 * after the test does not fail on it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Desktop;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import MainFrame.BookWindow;
import VelvoVan.AuthorWindow;
import VelvoVan.Backup;
import VelvoVan.ShelveAddWindow;
import VelvoVan.ShelveManager;
import VelvoVan.StatWindow;

public class ToolsTest extends LibraryTest {

	/**
	 * In the adding window, the first text field takes the name and the first button confirms.
	 */
	private void addShelf(ShelveManager manager, String name) throws Exception {
		clickLater(button(manager, "Add"));
		ShelveAddWindow adding = waitFor(ShelveAddWindow.class);
		onEdt(() -> {
			all(adding, JTextField.class).get(0).setText(name);
			all(adding, AbstractButton.class).get(0).doClick();
		});
		waitClosed(ShelveAddWindow.class);
	}

	@Test
	public void shelvesAreAddedDeletedAndOfferedForBooks() throws Exception {
		start();
		clickLater(menu("Shelves"));
		ShelveManager manager = waitFor(ShelveManager.class);
		addShelf(manager, "Home");
		addShelf(manager, "Attic");
		JTable table = all(manager, JTable.class).get(0);
		assertEquals(Arrays.asList("Home", "Attic"), Arrays.asList(table.getValueAt(0, 0), table.getValueAt(1, 0)));
		// Delete acts only on a chosen shelf, and once
		onEdt(() -> button(manager, "Delete").doClick());
		assertSql("2", "SELECT COUNT(*) FROM SHELVES");
		click(table, 1);
		onEdt(() -> button(manager, "Delete").doClick());
		onEdt(() -> button(manager, "Delete").doClick());
		assertSql("1", "SELECT COUNT(*) FROM SHELVES");
		assertEquals(1, table.getRowCount());
		onEdt(() -> button(manager, "Close window").doClick());
		waitClosed(ShelveManager.class);

		onEdt(() -> toolbar("Add new book").doClick());
		// The book window's second combo box lists the shelves, now only Home.
		JComboBox<?> shelves = all(waitFor(BookWindow.class), JComboBox.class).get(1);
		assertEquals(1, shelves.getItemCount());
		assertEquals("Home", shelves.getItemAt(0));
	}

	@Test
	public void statisticsSumThePagesOfReadBooks() throws Exception {
		duneAndEmma();
		start();
		clickLater(menu("Statistics"));
		StatWindow stats = waitFor(StatWindow.class);
		// Only Dune is marked read, so one book and its 412 pages are counted.
		assertEquals(" You have already read 1 books", all(stats, JTextField.class).get(0).getText());
		assertEquals(" You have already read 412 pages.", all(stats, JTextField.class).get(1).getText());
	}

	@Test
	public void aboutShowsTheAuthorWindow() throws Exception {
		start();
		clickLater(menu("About"));
		AuthorWindow about = waitFor(AuthorWindow.class);
		assertEquals("liBook", all(about, JTextField.class).get(0).getText());
		onEdt(() -> all(about, AbstractButton.class).get(0).doClick());
		waitClosed(AuthorWindow.class);
	}

	/** Makes a backup through File > Make backup, choosing the file or cancelling. */
	private void backup(File file) throws Exception {
		clickLater(menu("Make backup"));
		// Backup is a file chooser shown inside a dialog, so it is looked up within the first
		// showing JDialog.
		Backup chooser = all(waitFor(JDialog.class), Backup.class).get(0);
		onEdt(() -> {
			if (file == null)
				chooser.cancelSelection();
			else {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
		// Waits until no JDialog of any kind is showing.
		waitClosed(JDialog.class);
	}

	@Test
	public void backupWritesTheDatabaseToTheChosenFile() throws Exception {
		duneAndEmma();
		start();
		File folder = Files.createTempDirectory("backup").toFile();
		backup(null);
		// Cancel writes nothing, so the new folder stays empty.
		assertEquals(0, folder.list().length);
		File file = new File(folder, "library.zip");
		backup(file);
		try (ZipFile zip = new ZipFile(file)) {
			// The backup zip holds the database file books.mv.db.
			assertNotNull(zip.getEntry("books.mv.db"));
		}
	}

	@Test
	public void findOnFacebookHandsTheAddressToTheDesktop() throws Exception {
		// No browser is opened by a test: where the desktop has one, this is left to a person.
		assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		start();
		clickLater(menu("Find on Facebook"));
		idle();
		// The desktop was reached from the menu, and says that it has no browser.
		assertEquals(1, thrown.size());
		assertTrue(thrown.get(0) instanceof UnsupportedOperationException);
		StackTraceElement[] stack = thrown.get(0).getStackTrace();
		int i = 0;
		// Skips the frames inside Desktop; at least one must exist, and the first frame outside it
		// must belong to the menu bar class.
		while (stack[i].getClassName().equals("java.awt.Desktop"))
			i++;
		assertTrue(i > 0);
		assertEquals("VelvoVan.MenuBar", stack[i].getClassName());
		// The expected throw is cleared so closeWindows does not report it as a failure.
		thrown.clear();
	}
}
