/*
 * Builds the maximized main window, switching to the Nimbus look and feel when it is installed. It
 * lays out a toolbar panel above a split area, with the book list under a header on the left and
 * the book form filling the rest. The header text field is static, so showBooksNumber can refresh
 * it from anywhere. That works only after a MainWindow has been constructed.
 */
package MainFrame;

import VelvoVan.MenuBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class MainWindow extends JFrame {

	private static final long serialVersionUID = -1049840817772719800L;

	/**
	 * Assigned only in the constructor; calling showBooksNumber before that dereferences null.
	 */
	private static JTextField books;

	public MainWindow() {
		//Frame Metadata
		this.setTitle("liBook");
		this.setResizable(true);
		this.setMinimumSize(new Dimension(640, 480));
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		this.setExtendedState(JFrame.MAXIMIZED_BOTH);
		//UIManager
		try {
			// Runs before the components below are created, so they pick up Nimbus; if Nimbus is
			// absent the default look and feel stays.
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
				if ("Nimbus".equals(info.getName())) {
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}

		//Objects for container
		books = new JTextField("Books in your library") {
			// The empty setBorder body drops every border, including the one the look and feel
			// installs.
			@Override
			public void setBorder(Border b) {
			}
		};
		books.setEditable(false);
		books.setBackground(Color.WHITE);
		books.setPreferredSize(new Dimension(400, 30));
		Border dashed = BorderFactory.createDashedBorder(Color.BLACK);
		Color burrlywood = new Color(222, 184, 135);

		// Creating components to the frame
		BookList bookList = new BookList();
		BookForm bookForm = new BookForm();
		Buttons buttons = new Buttons();
		MenuBar menuBar = new MenuBar();

		//Creating a panel and adding the "books" text field to it
		JPanel book = new JPanel();
		book.setLayout(new GridLayout(0, 1));
		book.setBackground(Color.white);
		book.setBorder(dashed);
		book.add(books);

		//Creating and adding the object "bookList" to it
		JPanel tableSet = new JPanel();
		tableSet.setLayout(new BorderLayout());
		// Fixes the preferred width at 400; as the WEST child of main only the width counts, and
		// the height is stretched.
		tableSet.setPreferredSize(new Dimension(400, tableSet.getPreferredSize().height));
		tableSet.setOpaque(true);
		tableSet.setBackground(burrlywood);
		tableSet.add(book, BorderLayout.NORTH);
		tableSet.add(bookList, BorderLayout.CENTER);

		//Creating a whole container and adding the object "bookForm" to it
		JPanel main = new JPanel();
		main.setLayout(new BorderLayout());
		main.add(tableSet, BorderLayout.WEST);
		main.add(bookForm, BorderLayout.CENTER);

		//Creating and adding obects to the frame
		JPanel all = new JPanel();
		all.setLayout(new BoxLayout(all, BoxLayout.PAGE_AXIS));
		all.add(buttons);
		all.add(main);
		this.setJMenuBar(menuBar);
		this.add(all);
		this.pack();
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	public static void showBooksNumber() {
		// With 12 table rows this shows " There are 12 books in your library".
		books.setText(" There are " + Integer.toString(BookList.getRowCount()) + " books in your library");
	}

}
