package MainFrame;

import Run.DBManager;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

@SuppressWarnings("serial")

/**
 * creating book table
 * 
 *
 */
public class BookList extends JPanel implements KeyListener {
	private static final long serialVersionUID = 6603356952720440071L;
	/**
	 * Shared by all instances. selectedRow is a view index, which can differ from the model index
	 * once the table is sorted; getModelRow converts it.
	 */
	private static JTable table;
	private static int selectedRow;
	private static Table model;
	/**
	 * A one-row buffer holding the last selected book in model column order. It is null until the
	 * first click or arrow key, and again after the list is reloaded.
	 */
	private static Object[][] data;

	public BookList() {
		// default setup of panel
		setLayout(new GridLayout(0, 1));
		setBackground(Color.WHITE);

		// Fill and Border Color
		Color burrlywood = new Color(222, 184, 135);

		// creates JTable, with Table and JScrollPane
		model = new Table();
		table = new JTable(model);
		JScrollPane scrollPane = new JScrollPane(table);

		// fill JTable with values
		setValueAtTable();

		// Counted before any columns are hidden, so this is the full model column count.
		int columnCount = table.getColumnCount();

		// settings for JTable
		table.setFillsViewportHeight(true);
		table.setAutoCreateRowSorter(true);
		// An empty library has no row 0 to select.
		if (model.getRowCount() > 0)
			table.setRowSelectionInterval(0, 0);
		table.setSelectionBackground(burrlywood);
		table.setGridColor(Color.BLACK);
		table.setBackground(Color.WHITE);

		// hide BOOK ID and every column after the first two remaining ones
		table.removeColumn(table.getColumnModel().getColumn(0));
		for (int i = 3; i < columnCount; i++) {
			table.removeColumn(table.getColumnModel().getColumn(2));
		}

		// if klick on JTable or down or up input keys, do something
		table.addKeyListener(this);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				if (evt.getClickCount() == 1) {
					selectedRow = table.getSelectedRow();
					if (selectedRow > -1) {
						data = new Object[1][table.getModel().getColumnCount()];
						for (int i = 0; i < table.getModel().getColumnCount(); i++) {
							// Converted to a model index because the row sorter may reorder rows.
							// Hidden columns are copied as well.
							data[0][i] = table.getModel().getValueAt(table.convertRowIndexToModel(selectedRow), i);
						}
						BookForm.fillingFormsOfSelection(selectedRow);

					}
				}
			}
		});

		// finish setup BookList
		add(scrollPane);
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		int source = e.getKeyCode();

		// up arrow or down arrow
		if (source == KeyEvent.VK_UP | source == KeyEvent.VK_DOWN) {

			// Handled on release, after the table has already moved the selection for the key
			// press.
			selectedRow = table.getSelectedRow(); // gets selected row number
			if (selectedRow > -1) {
				data = new Object[1][table.getModel().getColumnCount()];
				for (int i = 0; i < table.getModel().getColumnCount(); i++) {
					data[0][i] = table.getModel().getValueAt(table.convertRowIndexToModel(selectedRow), i);
				}
				BookForm.fillingFormsOfSelection(selectedRow);
			}
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * JTable Model to support book objects and more
	 */
	class Table extends AbstractTableModel {
		private static final long serialVersionUID = 3892802726015311719L;

		private String rows = "";
		private String columns = "";
		private String[] names;
		private int i = 0;
		private Object[][] data;
		private String[] columnNames;

		/**
		 * configuring the table model (amount of rows, columns and column names)
		 */
		Table() {

			DBManager db = new DBManager();

			try {
				i = 0;
				// The counts arrive as strings and are parsed below. If a query returns no row,
				// the value stays "" and parseInt throws NumberFormatException.
				ResultSet rs = db.query("SELECT COUNT(*) FROM BOOKS;");
				while (rs.next()) {
					rows = rs.getString(1);
				}
				rs = db.query("SELECT count(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'BOOKS'");
				while (rs.next()) {
					columns = rs.getString(1);
				}
				data = new Object[Integer.parseInt(rows)][Integer.parseInt(columns)];
				names = new String[Integer.parseInt(columns)];
				// Column names are stored in the order INFORMATION_SCHEMA returns them. On
				// SQLException, columnNames stays null.
				rs = db.query("SELECT column_name FROM INFORMATION_SCHEMA.COLUMNS  where table_name = 'BOOKS';");
				while (rs.next()) {
					names[i] = rs.getString(1);
					i++;
				}
				columnNames = names;

			} catch (SQLException e) {
				e.printStackTrace();
			}
			db.close();
		}

		@Override
		public int getColumnCount() {
			return columnNames.length;
		}

		@Override
		public int getRowCount() {
			return data.length;
		}

		@Override
		public String getColumnName(int col) {
			return columnNames[col];
		}

		@Override
		public Object getValueAt(int row, int col) {
			return data[row][col];
		}

		@Override
		public void setValueAt(Object value, int row, int col) {
			// Writes into the array sized in the constructor, so row and col must lie inside the
			// counts taken there.
			data[row][col] = value;
			fireTableCellUpdated(row, col);
		}

		public void setData(Object[][] newData) {
			// Replaces the array wholesale, so the row count follows the new data. The column
			// names stay as read in the constructor.
			data = newData;
			fireTableDataChanged();
		}
	}

	/**
	 * return a static value
	 * 
	 * @param row
	 * @param column
	 * @return
	 */
	public static Object getStartValue(int row, int column) {
		// Indexes the model directly; row is not converted through the sorter.
		return table.getModel().getValueAt(row, column);
	}

	/**
	 * return actual value
	 * 
	 * @param row
	 * @param column
	 * @return
	 */
	public static Object getValue(int row, int column) {
		// With no buffered book, the selected row is read.
		if (data == null)
			return getStartValue(getModelRow(), column);
		return data[0][column];
	}

	/**
	 * return the selected row, as a model row
	 * 
	 * @return
	 */
	public static int getModelRow() {
		return table.convertRowIndexToModel(selectedRow);
	}
	
	/**
	 * move the selected row by the given amount
	 * 
	 * @param i
	 */
	public static void setModelRow(int i) {
		// Adds i to the current row, so -1 moves one row up.
		selectedRow = selectedRow + i;
	}

	/**
	 * returns row count from jtable
	 * 
	 * @return
	 */
	public static int getRowCount() {
		return table.getModel().getRowCount();
	}

	/**
	 * returns column count from jtable
	 * 
	 * @return
	 */
	public static int getColumnCount() {
		return table.getModel().getColumnCount();
	}
	
	public static void selectRow(int index0, int index1){
		table.setRowSelectionInterval(index0, index1);
		selectedRow = index0;
	}

	/**
	 * selects data from database and puts it into the JTable
	 */
	public static void setValueAtTable() {
		// rows and columns, that will tell how many columns and rows i have for
		// JTable
		String columns = "";
		String rows = "";
		DBManager db = new DBManager();

		try {
			int i = 0;
			ResultSet rs = db.query("SELECT COUNT(*) FROM BOOKS;");
			while (rs.next()) {
				rows = rs.getString(1);
			}
			rs = db.query("SELECT count(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'BOOKS'");
			while (rs.next()) {
				columns = rs.getString(1);
			}
			rs = db.query("SELECT * FROM BOOKS");
			i = 0;
			Object[][] data = new Object[Integer.parseInt(rows)][Integer.parseInt(columns)];
			while (rs.next()) {
				for (int j = 0; j < Integer.parseInt(columns); j++) {
					// JDBC columns are 1-based, hence j + 1.
					data[i][j] = rs.getString(j + 1);
				}
				i++;
			}
			for (int l = 0; l < Integer.parseInt(rows); l++) {
				for (int k = 0; k < Integer.parseInt(columns); k++) {
					// Writes cell by cell into the model's existing array, which must already hold
					// this many rows.
					model.setValueAt(data[l][k], l, k);
				}
			}
			MainWindow.showBooksNumber();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		db.close();
	}

	/**
	 * fill the JTable with data
	 */
	public static void setDataAtTable() {
		// rows and columns, that will tell how many columns and rows i have for
		// JTable
		String columns = "";
		String rows = "";
		DBManager db = new DBManager();

		try {
			int i = 0;
			ResultSet rs = db.query("SELECT COUNT(*) FROM BOOKS;");
			while (rs.next()) {
				rows = rs.getString(1);
			}
			rs = db.query("SELECT count(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'BOOKS'");
			while (rs.next()) {
				columns = rs.getString(1);
			}
			rs = db.query("SELECT * FROM BOOKS");
			i = 0;
			Object[][] data = new Object[Integer.parseInt(rows)][Integer.parseInt(columns)];
			while (rs.next()) {
				for (int j = 0; j < Integer.parseInt(columns); j++) {
					data[i][j] = rs.getString(j + 1);
				}
				i++;
			}
			// Swaps in the freshly read array, so row-count changes in BOOKS show up in the table.
			// The buffered book may be stale now, so the selected row is read until the next click.
			model.setData(data);
			BookList.data = null;

			MainWindow.showBooksNumber();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		db.close();
	}

	/**
	 * replaces the table data with the given data
	 * 
	 * @param data
	 */
	public static void setDataAtTableInput(Object[][] data) {
		model.setData(data);
	}

}
