import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import MainFrame.BookList;
import MainFrame.MainWindow;
import Run.DBManager;
import Run.Main;

/**
 * Starts liBook as a user does, on a library in a temporary home, and drives its windows.
 */
public abstract class LibraryTest {

	/** What the event thread threw during a test. */
	protected static final List<Throwable> thrown = new ArrayList<>();

	static {
		try {
			// H2 reads user.home once, so the whole run shares one temporary home.
			System.setProperty("user.home", Files.createTempDirectory("libook").toString());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
	}

	protected MainWindow window;

	@Before
	public void emptyLibrary() throws Exception {
		new DBManager().update("DROP ALL OBJECTS");
		new DBManager().update("RUNSCRIPT FROM 'classpath:/schema.sql'");
		thrown.clear();
		// The list's selection is static: start it as a new program does.
		Field row = BookList.class.getDeclaredField("selectedRow");
		row.setAccessible(true);
		row.set(null, 0);
		Field data = BookList.class.getDeclaredField("data");
		data.setAccessible(true);
		data.set(null, null);
	}

	@After
	public void closeWindows() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		if (!thrown.isEmpty())
			throw new AssertionError("the event thread threw", thrown.get(0));
	}

	/** Dune (read, shelf Home, Paperback) and Emma (unread, Hardcover), in that order. */
	protected void duneAndEmma() {
		DBManager db = new DBManager();
		db.insertEntry("Dune", "Herbert", "", "Science Fiction", "Chilton", "1965", "412", "Yes", "2020", "5", "123",
				"English", "", "Arrakis", "Great", "Home", "Paperback");
		db.insertEntry("Emma", "Austen", "", "Romance", "Murray", "1815", "474", "No", "", "", "456", "English", "",
				"Highbury", "", "", "Hardcover");
	}

	/** Starts the program through its main class and waits for the main window. */
	protected MainWindow start() throws Exception {
		Main.main(new String[0]);
		window = waitFor(MainWindow.class);
		return window;
	}

	protected static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Waits until the event thread has run what was queued before. */
	protected static void idle() throws Exception {
		onEdt(() -> {
		});
	}

	/** Clicks later, for a button that opens a modal dialog. */
	protected static void clickLater(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	protected static <T extends Window> T waitFor(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing()) {
					idle();
					return type.cast(w);
				}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	/** Waits until no window of this type shows, then until the event thread is idle. */
	protected static void waitClosed(Class<? extends Window> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			boolean showing = false;
			for (Window w : Window.getWindows())
				showing |= type.isInstance(w) && w.isShowing();
			if (!showing) {
				idle();
				return;
			}
			Thread.sleep(50);
		}
		fail(type.getSimpleName() + " still showing");
	}

	/** Every component of the type in the container, in the order they were added. */
	protected static <T> List<T> all(Component c, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(c))
			found.add(type.cast(c));
		if (c instanceof JMenu)
			for (Component item : ((JMenu) c).getMenuComponents())
				found.addAll(all(item, type));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				found.addAll(all(child, type));
		return found;
	}

	/** The button with this tool tip. */
	protected static AbstractButton button(Component in, String tip) {
		for (AbstractButton b : all(in, AbstractButton.class))
			if (tip.equals(b.getToolTipText()))
				return b;
		throw new AssertionError("no button " + tip);
	}

	protected AbstractButton toolbar(String tip) {
		return button(window, tip);
	}

	protected JMenuItem menu(String text) {
		for (JMenuItem item : all(window.getJMenuBar(), JMenuItem.class))
			if (text.equals(item.getText()))
				return item;
		throw new AssertionError("no menu item " + text);
	}

	protected JTable table() {
		return all(window, JTable.class).get(0);
	}

	/** Selects a row of the book list and clicks it, as a user does. */
	protected void clickRow(int row) throws Exception {
		click(table(), row);
	}

	protected static void click(JTable table, int row) throws Exception {
		onEdt(() -> {
			table.setRowSelectionInterval(row, row);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		});
	}

	/** Sorts the list by title, descending, as two clicks on its header do. */
	protected void sortTitlesDescending() throws Exception {
		onEdt(() -> {
			table().getRowSorter().toggleSortOrder(0);
			table().getRowSorter().toggleSortOrder(0);
		});
	}

	/** The text that counts the books. */
	protected String count() {
		return all(window, JTextField.class).get(0).getText();
	}

	/** The titles the list shows, top to bottom. */
	protected List<Object> titles() {
		List<Object> titles = new ArrayList<>();
		for (int i = 0; i < table().getRowCount(); i++)
			titles.add(table().getValueAt(i, 0));
		return titles;
	}

	protected static String sql(String query) throws Exception {
		ResultSet rs = new DBManager().query(query);
		return rs.next() ? rs.getString(1) : null;
	}

	protected static void assertSql(String expected, String query) throws Exception {
		assertEquals(query, expected, sql(query));
	}

}
