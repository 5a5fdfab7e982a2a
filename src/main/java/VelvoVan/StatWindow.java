/*
 * Modal dialog that reports how many books in BookList are marked as read and how many pages they
 * add up to. setPagesAndBooks runs before the layout is built and reads BookList's static data.
 * The numbers therefore show the list as it was when the window opened, and do not change while it
 * stays open.
 */
package VelvoVan;

import MainFrame.BookList;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * <h1>This class implements the statistics window.</h1>
 * */
public class StatWindow extends JDialog{

	private static final long serialVersionUID = -2212295374949973282L;

	private JTextField pages,books;
	
	public StatWindow()
	{
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setModal(true);
		this.setResizable(true);
		this.setPreferredSize(new Dimension(300,150));
		this.setTitle("Statistics window");
		
		// Overriding setBorder with an empty body ignores every border, including the one the look
		// and feel installs, so the text fields are drawn without a frame.
		pages = new JTextField("") {
			  public void setBorder(Border border) {}
			};	
		books = new JTextField("") {
			  public void setBorder(Border border) {}
			};
		pages.setPreferredSize(new Dimension(280,30));
		books.setPreferredSize(new Dimension(280,30));
		
		Border blackline = BorderFactory.createLineBorder(Color.BLACK);
		
		setPagesAndBooks();
		
		JPanel bookBox = new JPanel();
		bookBox.setBackground(Color.WHITE);
		bookBox.setLayout(new FlowLayout());
		bookBox.add(books);
		
		JPanel pageBox = new JPanel();
		pageBox.setLayout(new FlowLayout());
		pageBox.setBackground(Color.WHITE);
		pageBox.add(pages);
		
		JPanel container = new JPanel();
		TitledBorder titled = BorderFactory.createTitledBorder(blackline, "Book statistics");
		container.setBorder(titled);
		container.setBackground(Color.WHITE);
		container.setLayout(new BoxLayout(container,BoxLayout.Y_AXIS));
		container.add(bookBox);
		container.add(pageBox);
		
		this.add(container);
		
		this.pack();
	    this.setLocationRelativeTo(null);
	    this.setVisible(true);
	}
	
	private void setPagesAndBooks()
	{
		int sum = 0;
		int n = 0;
		// The array is sized for all rows, but only the first n slots get filled. A row counts as
		// read when its column 8 equals "Yes", and its column 7 then holds the page count as a
		// string.
		Object[][] data = new Object[BookList.getRowCount()][1];
		
		for(int k=0;k<BookList.getRowCount();k++)
		{
			if(BookList.getStartValue(k, 8).equals("Yes"))
			{
				data[n][0] = (BookList.getStartValue(k, 7));
				n++; //get the value and increase n for futures access
			}
		}
		   
		// Example: two read books with page values "120" and "300" give a sum of 420 and an n of
		// 2. A page value that is not a plain integer string makes parseInt throw a
		// NumberFormatException out of the constructor.
		for(int j = 0; j < n;j++)
		{
			int value = Integer.parseInt((String) data[j][0]);
			sum += value;
			
		}
		
		pages.setText(" You have already read " + Integer.toString(sum) + " pages.");
		books.setText(" You have already read " + n + " books");
	}
}
