/*
 * Checks the main window on start and while browsing: the count line, the list's order and
 * columns, the form following the selected row, the placement of labels beside their fields, and
 * reloading the list after a filter.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import MainFrame.BookForm;

public class MainWindowTest extends LibraryTest {

	@Test
	public void startsOnAnEmptyLibrary() throws Exception {
		start();
		assertEquals(" There are 0 books in your library", count());
		assertEquals(0, table().getRowCount());
	}

	@Test
	public void startsWithTheListAndTheFirstBook() throws Exception {
		duneAndEmma();
		// Start selects row 0 and fills the form with it without any click.
		start();
		assertEquals(" There are 2 books in your library", count());
		assertEquals(Arrays.asList("Dune", "Emma"), titles());
		assertEquals("AUTHOR", table().getColumnName(1));
		assertEquals(" Dune", BookForm.getFieldText(1));
		assertEquals(0, table().getSelectedRow());
	}

	@Test
	public void browsingShowsTheBookInTheForm() throws Exception {
		duneAndEmma();
		start();
		clickRow(1);
		assertEquals(" Emma", BookForm.getFieldText(1));
		assertEquals(" Austen", BookForm.getFieldText(2));
		JTable table = table();
		// Row 0 is selected and only a released Up key is sent, so the form follows key releases
		// as well as mouse clicks.
		onEdt(() -> {
			table.setRowSelectionInterval(0, 0);
			table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
		});
		assertEquals(" Dune", BookForm.getFieldText(1));
		// The window's first text area holds text from Dune's row, which includes "Arrakis".
		assertTrue(all(window, javax.swing.JTextArea.class).get(0).getText().contains("Arrakis"));
	}

	@Test
	public void eachFormLabelStandsBesideItsField() throws Exception {
		duneAndEmma();
		start();
		// For each label bound to a field and showing with it, the vertical centres may differ by
		// at most half the field's height; a field at y 100 with height 20 has its centre at 110,
		// so the label's centre must lie from 100 to 120.
		int checked = 0;
		for (JLabel label : all(window, JLabel.class)) {
			Component field = label.getLabelFor();
			if (field == null || !label.isShowing() || !field.isShowing())
				continue;
			int labelMiddle = label.getLocationOnScreen().y + label.getHeight() / 2;
			int fieldMiddle = field.getLocationOnScreen().y + field.getHeight() / 2;
			assertTrue(label.getText() + " stands beside " + ((JTextField) field).getText(),
					Math.abs(labelMiddle - fieldMiddle) <= field.getHeight() / 2);
			checked++;
		}
		// Read stands with the other fields too
		assertEquals(10, checked);
	}

	@Test
	public void showAllReloadsTheListFromBooks() throws Exception {
		duneAndEmma();
		start();
		// Both the Show all books button and the Show All menu item must reload the full list
		// after the Show Read filter.
		onEdt(() -> menu("Show Read").doClick());
		assertEquals(Arrays.asList("Dune"), titles());
		onEdt(() -> toolbar("Show all books").doClick());
		assertEquals(Arrays.asList("Dune", "Emma"), titles());
		onEdt(() -> menu("Show Read").doClick());
		onEdt(() -> menu("Show All").doClick());
		assertEquals(Arrays.asList("Dune", "Emma"), titles());
	}
}
