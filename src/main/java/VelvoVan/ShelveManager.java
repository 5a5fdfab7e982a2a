/*
 * Modal dialog that lists the rows of the SHELVES table, with buttons to add, delete and close.
 * The table, its model and the chosen row are static. This lets ShelveAddWindow reload the list
 * through setDataAtTable, and lets removeEntry read the ID through getValue and getModelRow,
 * without a reference to the dialog. The inner model first sizes itself from row and column counts
 * and reads the column names, and then setDataAtTable fills it. Each reload resets selectedRow to
 * -1, and mouse clicks or arrow-key releases set it again.
 */
package VelvoVan;

import Run.DBManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.table.AbstractTableModel;

/**
 * <h1>This class implements the shelf manager.</h1>
 * */
public class ShelveManager extends JDialog implements ActionListener,KeyListener{

	private static final long serialVersionUID = 1596658710713157633L;
	private JButton add,delete,close;
	private static JTable table;
	private static Table model;
	/**
	 * Holds the view row last picked by a click or an arrow key, or -1 after a reload. The delete
	 * button acts only when this value is above -1.
	 */
	private static int selectedRow;
	
	public ShelveManager()
	{
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setPreferredSize(new Dimension(400,200));
		this.setResizable(false);
		this.setModal(true);
		this.setLocationRelativeTo(null);
		this.setTitle("Shelves Manager");
		
		Color burrlywood = new Color(222,184,135);
			
		add = new JButton("");
		delete = new JButton("");
		close = new JButton("");
		
		ImageIcon deleteIcon = new ImageIcon("icons/buttons/delete.png"); //set images
		ImageIcon addIcon = new ImageIcon("icons/buttons/add.png");
		ImageIcon closeIcon = new ImageIcon("icons/buttons/cancel.png");
		delete.setIcon(deleteIcon);
		add.setIcon(addIcon);
		close.setIcon(closeIcon);
		
		add.addActionListener(this); //make the objects active
		delete.addActionListener(this);
		close.addActionListener(this);
		
		add.setOpaque(true);
		delete.setOpaque(true);
		close.setOpaque(true);
		add.setBackground(Color.WHITE);
		delete.setBackground(Color.WHITE);
		close.setBackground(Color.WHITE);
		
		add.setToolTipText("Add");
		delete.setToolTipText("Delete");
		close.setToolTipText("Close window");
		
		// setDataAtTable is static and writes into model, so model has to be created before that
		// call runs.
		model = new Table();
		table = new JTable(model);
		JScrollPane scrollPane = new JScrollPane(table);
		
		setDataAtTable();

		// the ID column stays in the model but is hidden from view
		table.removeColumn(table.getColumnModel().getColumn(0));
		table.setSelectionBackground(burrlywood);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(final MouseEvent evt) {
				if (evt.getClickCount() == 1) {
					// Only single clicks record the row; the first click of a double click has
					// already done so.
					selectedRow = table.getSelectedRow();
				}
			}
		});
		
		table.addKeyListener(this);
				
	   JPanel buttons = new JPanel();
	   buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));
	   buttons.setBackground(Color.WHITE);
	   buttons.add(add);
	   buttons.add(delete);
	   buttons.add(Box.createRigidArea(new Dimension(0,60)));
	   buttons.add(close);
			
	   JPanel container = new JPanel();
	   container.setLayout(new BorderLayout());
	   container.setBackground(Color.WHITE);
	   container.add(scrollPane,BorderLayout.CENTER);
	   container.add(buttons,BorderLayout.EAST);
			
	   this.add(container);
				
	   this.pack();
	   this.setLocationRelativeTo(null);
	   this.setVisible(true);
	}
	
	/**
	 * Table model backed by a plain array. AbstractTableModel's default isCellEditable returns
	 * false, so users cannot edit cells and setValueAt is only reached from code.
	 */
	class Table extends AbstractTableModel{
		
	private static final long serialVersionUID = 3892802726015311719L;

		private String rows ="";
		private String columns="";
		private String[] names;
		private int i=0;
		private Object[][] data;
		private String[] columnNames;
		
		Table()
		{
			DBManager db = new DBManager();

			try {
				i=0;
				// COUNT(*) is read as a string and parsed further down. The column count comes
				// from INFORMATION_SCHEMA, so the array width follows the table's schema. The data
				// array holds only nulls until setDataAtTable replaces it.
				ResultSet rs = db.query("SELECT COUNT(*) FROM SHELVES;");
				while(rs.next())
				{
					rows = rs.getString(1);
				}
				
					rs = db.query("SELECT count(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'SHELVES'");
					while(rs.next())
					{
						columns = rs.getString(1);		
					}
				
				 data = new Object[Integer.parseInt(rows)][Integer.parseInt(columns)];
				 names = new String[Integer.parseInt(columns)]; 
			    
			    rs = db.query("SELECT column_name FROM INFORMATION_SCHEMA.COLUMNS  where table_name = 'SHELVES';");
			    while(rs.next())
				{
				names[i] = rs.getString(1);
				i++;
				}
			    columnNames = names;
			    
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			db.close();
		}
				
			public int getColumnCount() {
				return columnNames.length;
			}

			
			public int getRowCount() {
				return data.length;
			}

			
			public String getColumnName(int col) {
				return columnNames[col];
			}

			
			public Object getValueAt(int row, int col) {
				return data[row][col];
			}
			
			
			public void setValueAt(Object value,int row,int col)
			{
				data[row][col] = value;
				fireTableCellUpdated(row,col);
			}
			
			public void setData(Object newData[][])
			{
				data = newData; 
				fireTableDataChanged();
			}
	}
	
	public static Object getValue(int row, int column)
	{
		// This reads the model rather than the view, so column 0 is still the hidden ID. No row
		// sorter is installed, so the view row held in selectedRow is also the model row.
		return table.getModel().getValueAt(row, column);
	}
	
	public static int getModelRow()
	{
		return selectedRow;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// The release is used rather than the press because the table moves its selection on the
		// press. By this point getSelectedRow already returns the new row.
		int source = e.getKeyCode();
		if (source == KeyEvent.VK_UP | source == KeyEvent.VK_DOWN) { //update the selected row when moving with the arrow keys
			selectedRow = table.getSelectedRow();
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == add) {
			// ShelveAddWindow is modal and reloads the table itself before it closes, so nothing
			// needs refreshing here.
			new ShelveAddWindow();
		} else if (source == delete){
			if (selectedRow > -1)
				removeEntry();
		} else if (source == close){	
			dispose();
		}
	}
	
	public static void setDataAtTable()
	{
		DBManager db = new DBManager();
		Object[][] data;
		String columns="";
		String rows ="";
		try {
			int i=0;
			ResultSet rs = db.query("SELECT COUNT(*) FROM SHELVES;");
			while(rs.next())
			{
				rows = rs.getString(1);
			}
			
			rs = db.query("SELECT count(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'SHELVES'");
			while(rs.next())
			{
				columns = rs.getString(1);
			}
				
			rs = db.query("SELECT * FROM SHELVES");
			i=0;
			// Example: 3 shelves and 2 columns give a 3 by 2 array. Result row i fills data[i],
			// and JDBC's 1-based column j+1 goes into index j. Every value is stored as a string,
			// including the IDs.
			data = new Object[Integer.parseInt(rows)][Integer.parseInt(columns)];
			
			while(rs.next())
			{
				for(int j=0;j<Integer.parseInt(columns);j++)
				{
					data[i][j] = rs.getString(j+1);
				}
				i++;
			}
			model.setData(data);
			// the reload clears the table's selection, so no row is chosen any more
			selectedRow = -1;
					 
		}catch (SQLException e) {
			e.printStackTrace();
		} 
		// The connection is closed after the try block, so it is also closed when an SQLException
		// has been caught and printed.
		db.close();
	}
	
	/**
	 * The row comes from selectedRow, which only single clicks and up or down arrow releases
	 * set, and a reload clears. It deletes by the ID in model column 0, which is still in the
	 * model after being hidden from view, then reloads.
	 */
	private void removeEntry()
	{
		DBManager db = new DBManager();
		StringBuilder builder = new StringBuilder();
			builder.append("DELETE FROM SHELVES WHERE ID = ").append(getValue(getModelRow(), 0));
			db.update(builder.toString());
		setDataAtTable();		
	}
}
