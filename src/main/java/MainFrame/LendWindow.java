package MainFrame;

import Run.DBManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Modal dialog that records a lending of the book selected in BookList, then refreshes the list
 * and the form.
 */
public class LendWindow extends JDialog implements ActionListener {

	private static final long serialVersionUID = -5569398627552843190L;

	private JTextField book;
	private JTextField name;
	private JTextField date;
	private JButton button;

	public LendWindow() {
		//Frame Metadata
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setPreferredSize(new Dimension(400, 200));
		setLocationRelativeTo(null);
		setResizable(false);
		setModal(true);
		setTitle("Lend Window");
		//Lending Data set up
		String[] labels = {"Lender      ", "Lend date "};
		//Creating Labels for text fields
		JLabel labelLender = new JLabel(labels[0], SwingConstants.LEFT);
		JLabel labelDate = new JLabel(labels[1], SwingConstants.LEFT);
		Color burrlywood = new Color(222, 184, 135);
		//Creating text fields
		book = new JTextField("") {
			// The empty override drops every border, including any set by the look and feel, so
			// the field is drawn flat.
			@Override
			public void setBorder(Border b) {
			}
		};
		name = new JTextField("");
		date = new JTextField("");
		labelLender.setLabelFor(name);
		labelDate.setLabelFor(date);
		//Creating the button
		button = new JButton("Lend");
		//Setting componentes metadata
		book.setPreferredSize(new Dimension(400, 30));
		name.setPreferredSize(new Dimension(200, 30));
		date.setPreferredSize(new Dimension(200, 30));
		book.setBackground(burrlywood);
		book.setForeground(Color.WHITE);
		/*Setting font for text field that shows the book 
		  that is being lend */
		Font bookFont = new Font("Verdana", Font.BOLD, 16);
		book.setFont(bookFont);
		//Adding action listener to the button
		button.addActionListener(this);
		//Creating "bookBox" and adding the object "book" to it
		JPanel bookBox = new JPanel();
		bookBox.setLayout(new FlowLayout());
		bookBox.setBackground(Color.white);

		bookBox.add(book);
		//Creating "nameBox" and adding the object "name" to it
		JPanel nameBox = new JPanel();
		nameBox.setLayout(new FlowLayout());
		nameBox.setBackground(Color.white);
		nameBox.add(labelLender);
		nameBox.add(name);
		//Creating "dateBox" and adding the object "date" to it
		JPanel dateBox = new JPanel();
		dateBox.setLayout(new FlowLayout());
		dateBox.setBackground(Color.white);
		dateBox.add(labelDate);
		dateBox.add(date);
		//Adding containers for objects to the container
		JPanel container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		container.setBackground(Color.white);
		container.add(bookBox);
		container.add(nameBox);
		container.add(dateBox);
		container.add(button);
		//Getting data of the selected book from the book list
		setBookDetails();
		//Adding the container to the frame
		this.add(container);
		this.pack();
		this.setLocationRelativeTo(null);
		// Because the dialog is modal, this call blocks until it is disposed, so the constructor
		// returns only after the dialog closes.
		this.setVisible(true);

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		Object source = e.getSource();
		//Adds inputed data to the LEND and BOOKS tables
		if (source == button) {
			// The database is written first so that the reloaded table, and the form refilled from
			// the selected row, show the new lending.
			addEntryToDatabase();
			BookList.setDataAtTable();
			BookForm.fillingForms(BookList.getModelRow());
			this.dispose();
		}

	}

	/**
	 * 
	 * addEntryToDatabase method adds the lending data to the LEND table and to
	 * the BOOKS table
	 */
	private void addEntryToDatabase() {
		DBManager db = new DBManager();
		// Single quotes are doubled so the text stays inside the SQL string literal, e.g. O'Neil
		// becomes O''Neil.
		String lender = name.getText().replace("'", "''");
		String lendDate = date.getText().replace("'", "''");
		// Both statements key on column 0 of the selected BookList row: it is stored as NUMBER in
		// LEND and matched against ID in BOOKS.
		db.update("INSERT INTO LEND (NAME, LEND, NUMBER) VALUES ('" + lender + "'" + ",'" + lendDate
				+ "'" + ",'" + BookList.getStartValue(BookList.getModelRow(), 0) + "')");
		db.update("UPDATE BOOKS SET LEND = 'This book is lend to " + lender + " in " + lendDate + "'"
				+ "WHERE ID =" + BookList.getStartValue(BookList.getModelRow(), 0));
	}

	/**
	 * 
	 * setBookDetails method sets details of the lending book in the text field
	 * 
	 */
	private void setBookDetails() {
		String text = " ";
		// The text starts with a space, so values A and B from columns 1 and 2 give " A, B".
		text += BookList.getStartValue(BookList.getModelRow(), 1);
		text += ", " + BookList.getStartValue(BookList.getModelRow(), 2);
		book.setText(text);
	}

}
