package MainFrame;

import VelvoVan.LendManager;

import Run.DBManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Modal dialog that records the return of the lending selected in LendManager; setVisible blocks
 * until it is disposed.
 */
public class ReturnWindow extends JDialog implements ActionListener {

	private static final long serialVersionUID = 7887755614753971442L;
	private JTextField book;
	private JTextField date;
	private JButton button;

	public ReturnWindow() {
		//Frame Metadata
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setPreferredSize(new Dimension(400, 200));
		setLocationRelativeTo(null);
		setResizable(false);
		setModal(true);
		setTitle("Return Window");
		//Creating text fields
		book = new JTextField("") {
			@Override
			public void setBorder(Border b) {
			}
		};
		date = new JTextField("");
		Color burrlywood = new Color(222, 184, 135);
		//Creating label for text field
		JLabel labelDate = new JLabel("Return date", SwingConstants.LEFT);
		labelDate.setLabelFor(date);
		//Setting metadata for text fields
		book.setEditable(false);
		book.setPreferredSize(new Dimension(400, 40));
		/*Calling method getBookName() to set the name of the book 
		  that is being returned */
		book.setText(" " + getBookName());
		// Column 5 of the selected lend row must hold a String or null, or the cast in getBookName
		// fails.
		date.setPreferredSize(new Dimension(200, 30));
		/*Setting font for text field that shows the book 
		that is being returned */
		Font f = new Font("Verdana", Font.BOLD, 16);
		book.setFont(f);
		book.setBackground(burrlywood);
		book.setForeground(Color.WHITE);
		//Setting image for the button
		ImageIcon returnIcon = new ImageIcon("icons/buttons/back.png");
		button = new JButton("");
		button.addActionListener(this);
		button.setIcon(returnIcon);
		//Creating containers for objects
		JPanel bookBox = new JPanel();
		bookBox.setBackground(Color.WHITE);
		bookBox.setLayout(new FlowLayout());
		bookBox.add(book);
		JPanel field = new JPanel();
		field.setLayout(new FlowLayout());
		field.setBackground(Color.WHITE);
		field.add(labelDate);
		field.add(date);
		//Adding containers to the whole container
		JPanel container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		container.setBackground(Color.WHITE);
		container.add(bookBox);
		container.add(field);
		container.add(button);
		//Adding the container to the frame
		this.add(container);
		this.pack();
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}
	@Override
	public void actionPerformed(ActionEvent e) {

		Object source = e.getSource();
		//Updates the BOOKS and LEND tables in the database
		if (source == button) {
			returnBook();
		}

	}

	/**
	 * 
	 * returnBook method updates the BOOKS and LEND tables in the database and
	 * refreshes the tables and the book form
	 */
	private void returnBook() {
		DBManager db = new DBManager();
		// Column 4 of the selected lend row is used as the BOOKS ID and column 0 as the LEND ID;
		// clearing LEND marks the book as not lent.
		db.update("UPDATE BOOKS SET LEND = ''" + "WHERE ID =" + LendManager.getValue(LendManager.getModelRow(), 4));
		db.update("UPDATE LEND SET RETURN = '" + date.getText().replace("'", "''") + "'" + "WHERE ID ="
				+ LendManager.getValue(LendManager.getModelRow(), 0));
		// Both tables are reloaded before the form is refilled, since fillingForms reads the
		// selected BookList row.
		LendManager.setDataAtTable();
		BookList.setDataAtTable();
		BookForm.fillingForms(BookList.getModelRow());
		this.dispose();
	}

	/**
	 * 
	 * getBookName method returns the name of the book that has been chosen from
	 * column 5
	 */
	private String getBookName() {
		return (String) LendManager.getValue(LendManager.getModelRow(), 5);
	}
}
