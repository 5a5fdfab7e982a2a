/*
 * Shows a modal dialog listing every record of the LEND database table, plus an extra BOOK column
 * holding text looked up from the BOOKS table, and lets the user delete a lending or start a
 * return for the selected one. The table, its model and the selected row are static, so the static
 * setDataAtTable, getValue and getModelRow work on whichever dialog was built last. For the same
 * reason setDataAtTable must not run before a constructor has created the model. Single clicks and
 * up or down arrow keys record the selected row and show that book's text in the strip above the
 * table, and the buttons act on that row.
 */
package VelvoVan;

import MainFrame.BookForm;
import MainFrame.BookList;
import MainFrame.MainWindow;
import MainFrame.ReturnWindow;

import Run.DBManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;

public class LendManager extends JDialog implements ActionListener,
		KeyListener {

	private static final long serialVersionUID = 4924237296397928597L;

	/**
	 * Static so the static methods below can reach the table; each new dialog replaces these
	 * references.
	 */
	private static JTable table;
	private static Table model;
	private JTextField screen;
	private static int selectedRow;
	private JButton delete;
	private JButton recive;
	private JButton close;

	public LendManager() {
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);
		setModal(true);
		setPreferredSize(new Dimension(600, 400));
		setLocationRelativeTo(null);
		setTitle("Lend Manager");
		// Reset because the static value would otherwise carry over from an earlier dialog.
		selectedRow = -1;

		delete = new JButton("");
		recive = new JButton("");
		close = new JButton("");

		ImageIcon deleteIcon = new ImageIcon("icons/buttons/delete.png");
		ImageIcon returnIcon = new ImageIcon("icons/buttons/back.png");
		ImageIcon closeIcon = new ImageIcon("icons/buttons/cancel.png");

		delete.setIcon(deleteIcon);
		recive.setIcon(returnIcon);
		close.setIcon(closeIcon);

		delete.setToolTipText("Delete");
		recive.setToolTipText("Return book");
		close.setToolTipText("Close window");

		this.setBackground(Color.WHITE);

		screen = new JTextField("") {
			@Override
			public void setBorder(Border border) {
			}
		};
		Color burrlywood = new Color(222, 184, 135);
		screen.setEditable(false);
		// Keeps the field's natural width and fixes the strip's height at 30 pixels.
		screen.setPreferredSize(new Dimension(screen.getPreferredSize().width,
				30));

		delete.addActionListener(this);
		recive.addActionListener(this);
		close.addActionListener(this);
		delete.setOpaque(true);
		delete.setBackground(Color.WHITE);
		recive.setOpaque(true);
		recive.setBackground(Color.WHITE);
		close.setOpaque(true);
		close.setBackground(Color.WHITE);

		model = new Table();
		table = new JTable(model);

		JScrollPane scrollPane = new JScrollPane(table);
		// Fills the model created just above; the Table constructor only sizes the data array and
		// names the columns, leaving every cell null.
		LendManager.setDataAtTable();
		// Removing view column 0 shifts the rest left, so view index 3 is then model column 4, the
		// book id; the visible columns are model columns 1, 2, 3 and 5. The model keeps all of
		// them, which is why column 0 and column 4 are still read through the model.
		table.removeColumn(table.getColumnModel().getColumn(0));
		table.removeColumn(table.getColumnModel().getColumn(3));
		table.setBackground(Color.WHITE);
		table.setSelectionBackground(burrlywood);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				// Only single clicks update the selection; the second click of a double click
				// arrives with a count of 2 and is skipped.
				if (evt.getClickCount() == 1) {
					selectedRow = table.getSelectedRow();
					// getSelectedRow gives -1 when no row is selected. With no sorter installed
					// the view row equals the model row, so it can index the model directly.
					if (selectedRow > -1) {
						screen.setText(" " + getBookString());
					}
				}
			}
		});
		table.addKeyListener(this);

		JPanel screenBox = new JPanel();
		screenBox.setLayout(new GridLayout(0, 1));
		screenBox.setBackground(burrlywood);
		screenBox.add(screen);

		JPanel buttons = new JPanel();
		buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));
		buttons.setBackground(Color.WHITE);
		buttons.add(recive);
		buttons.add(delete);
		// A fixed 229 pixel gap separates the close button from the return and delete buttons.
		buttons.add(Box.createRigidArea(new Dimension(0, 229)));
		buttons.add(close);

		Font font = new Font("Verdana", Font.BOLD, 16);
		screen.setFont(font);
		screen.setBackground(burrlywood);
		screen.setForeground(Color.WHITE);

		JPanel tableBox = new JPanel();
		tableBox.setLayout(new BorderLayout());
		tableBox.setBackground(Color.WHITE);
		tableBox.add(scrollPane, BorderLayout.CENTER);

		JPanel container = new JPanel();
		container.setLayout(new BorderLayout());
		container.setBackground(Color.WHITE);
		container.add(tableBox, BorderLayout.CENTER);
		container.add(buttons, BorderLayout.EAST);

		JPanel box = new JPanel();
		box.setLayout(new BorderLayout());
		box.setBackground(Color.WHITE);
		box.add(screenBox, BorderLayout.NORTH);
		box.add(container, BorderLayout.CENTER);
		this.add(box);
		this.pack();
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	/*
	 * Klasa tabelki
	 */
	class Table extends AbstractTableModel {

		private static final long serialVersionUID = 3892802726015311719L;

		/**
		 * The counts are kept as the text COUNT(*) returned and are parsed when the arrays are
		 * sized.
		 */
		private String rows = ""; // number of rows
		private String columns = ""; // number of cols (attrbutes)
		private String[] names; // the names of attributes
		private int i = 0;
		private Object[][] data;
		private String columnNames[];

		/**
		 * Sizes the model from the database: one row per LEND record and one column per LEND
		 * attribute, plus one more for the book text. The columns are named after the attributes
		 * in the order the query returns them.
		 */
		Table() {
			DBManager db = new DBManager();

			try {
				i = 0;
				ResultSet rs = db.query("SELECT COUNT(*) FROM LEND;"); // count
																		// number
																		// of
																		// rows
				while (rs.next()) {
					rows = rs.getString(1);
				}
				rs = db.query("SELECT count(*) "
						+ "FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'LEND'");
				// count columns number

				while (rs.next()) {
					columns = rs.getString(1);
				}

				// Example: 3 lendings and 5 LEND columns give a 3 by 6 array, with the last column
				// reserved for the book text.
				data = new Object[Integer.parseInt(rows)][Integer
						.parseInt(columns) + 1];
				names = new String[Integer.parseInt(columns) + 1];

				// reads the names of attributes
				rs = db.query("SELECT column_name FROM INFORMATION_SCHEMA.COLUMNS  "
						+ "where table_name = 'LEND';");
				while (rs.next()) {
					names[i] = rs.getString(1);
					i++;
				}
				// i now equals the number of LEND columns, so the extra name lands in the spare
				// last slot.
				names[i] = "BOOK";

				columnNames = names;

			} catch (SQLException e) {
				e.printStackTrace();
			}
			db.close();
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public int getRowCount() {
			return data.length;
		}

		@Override
		public String getColumnName(int col) {
			return columnNames[col];
		}

		public Object getValueAt(int row, int col) {
			return data[row][col];
		}

		@Override
		public void setValueAt(Object value, int row, int col) { // set cell
																	// value
			data[row][col] = value; // row number, column number
			// Notifies the JTable so that the changed cell is repainted.
			fireTableCellUpdated(row, col);
		}

		public void setData(Object[][] newData) {
			data = newData;
			fireTableDataChanged();
		}
	}

	/**
	 * Reads through the model, so column is a model index and stays valid even though the view
	 * hides model columns 0 and 4.
	 */
	public static Object getValue(int row, int column) {
		return table.getModel().getValueAt(row, column);
	}

	/**
	 * Returns the row from the last click or arrow key, or -1; with no sorter this view row is
	 * also the model row.
	 */
	public static int getModelRow() {
		return selectedRow;
	}

	/*
	 * @description sets formatted data at table's model
	 */
	public static void setDataAtTable() {
		// Rebuilds the whole data array from LEND and BOOKS and swaps it into the model, which
		// must already exist.
		DBManager db = new DBManager(); // data base
		String columns = "", rows = "";

		try {
			Object[][] data;
			ResultSet rs;
			int i = 0;

			rs = db.query("SELECT COUNT(*) FROM LEND;"); // count number of rows
															// in databs

			while (rs.next()) {
				rows = rs.getString(1);
			}

			// read the number of columns
			rs = db.query("SELECT count(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'LEND'");

			while (rs.next()) {
				columns = rs.getString(1); // 1-st column number
			}

			// read the data base data
			rs = db.query("SELECT * FROM LEND");
			i = 0;
			data = new Object[Integer.parseInt(rows)][Integer
					.parseInt(columns) + 1];

			while (rs.next()) {
				// JDBC columns are 1-based, so slot j gets result column j + 1; the last slot is
				// left for the book text.
				for (int j = 0; j < Integer.parseInt(columns); j++) {
					data[i][j] = rs.getString(j + 1);
				}
				i++;
			}

			// Index 4 is read as the book id and index 5 receives the text, so this layout expects
			// LEND to have five columns with the book id fifth. Example: a lending whose fifth
			// column is 7 looks up book 7 and stores that book's second and third columns joined
			// by a comma.
			for (int k = 0; k < Integer.parseInt(rows); k++) {
				rs = db.query("SELECT * FROM BOOKS WHERE ID ="
						+ data[k][4]);
				// a deleted book leaves its lendings with no book text
				if (rs.next())
					data[k][5] = rs.getString(2) + ", " + rs.getString(3);
			}
			model.setData(data);
			// the reload clears the table's selection, so no row is chosen any more
			selectedRow = -1;
			// Called after every reload, including the one triggered by removeEntry.
			MainWindow.showBooksNumber();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		db.close();
	}

	/**
	 * Both statements read the selected row before the reload, and the reload resets selectedRow
	 * to -1, so they must stay above it. The book's LEND field is emptied first, then the lending
	 * row is deleted by the id in column 0.
	 */
	private void removeEntry() {
		DBManager db = new DBManager(); // connect with data base
		db.update("UPDATE BOOKS SET LEND = ''" + "WHERE ID ="
				+ getValue(getModelRow(), 4));
		db.update("DELETE FROM LEND WHERE ID = " + getValue(getModelRow(), 0));

		// now set table data
		LendManager.setDataAtTable();
		// The book list and form are refreshed too, because the book's LEND field changed; the
		// form is refilled for whichever row the book list has selected.
		BookList.setDataAtTable();
		BookForm.fillingForms(BookList.getModelRow());

	}

	/*
	 * returns the BOOK title
	 */
	private String getBookString() {

		try {
			// Looks up the selected row's book by the id in model column 4 and joins the second
			// and third BOOKS columns with a comma; if an SQLException is thrown, the method
			// returns null instead.
			DBManager db = new DBManager();
			ResultSet rs = db.query("SELECT * FROM BOOKS WHERE ID ="
					+ table.getModel().getValueAt(selectedRow, 4));
			rs.next();
			String book = rs.getString(2) + ", " + rs.getString(3);
			db.close();
			return book;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void keyPressed(KeyEvent e) {
	}

	/**
	 * JTable moves the selection on key press, so by release getSelectedRow already holds the new
	 * row.
	 */
	public void keyReleased(KeyEvent e) {
		int keyCode = e.getKeyCode();
		// arrow up / arrow down
		if (keyCode == KeyEvent.VK_UP | keyCode == KeyEvent.VK_DOWN) {
			selectedRow = table.getSelectedRow();
			// -1 means the table has no selection, for example when it is empty.
			if (selectedRow > -1) {
				screen.setText(" " + getBookString());
			}
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource(); // put in obj location of click
		if (source == delete) {
			// Both delete and return act only when a row has been selected.
			if (selectedRow > -1) {
				removeEntry();
			}
		} else if (source == recive) {
			if (selectedRow > -1) {
				System.out.println(selectedRow);
				// Opens a ReturnWindow, while the selected row stays reachable through the static
				// getModelRow and getValue.
				new ReturnWindow();
			}
		} else if (source == close) {
			this.dispose();
		}
	}
}
