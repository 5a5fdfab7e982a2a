package MainFrame;

import Run.DBManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

@SuppressWarnings("serial")

/**
 * this class contains:
 * a image of the selected book
 * 
 *
 */
public class BookForm extends JPanel {
	private static final long serialVersionUID = 6798149940070596480L;
	/**
	 * Shared by every BookForm. Index 0 holds the book ID, 1 to 13 mirror model columns 1 to 13,
	 * 14 shows column 17 and 15 shows column 16.
	 */
	private static JTextField[] fields = new JTextField[16];
	private static JTextArea review, description;
	private static Image myPicture;
	private static JLabel picLabel;

	public BookForm() {
		setLayout(new GridLayout(0, 1));
		setOpaque(true);
		setBackground(Color.WHITE);

		// Must run first: every later step, the label binding included, reads fields[0] to
		// fields[15].
		initFields(16);

		// set description and review
		description = new JTextArea("");
		review = new JTextArea("");

		// deafult picture while starting program
		setImage("default");

		// The icon is built from whatever image setImage("default") left in myPicture.
		picLabel = new JLabel(new ImageIcon(myPicture));

		// labels for every text field
		String[] labels = { "Name ", "   Author        ", "   Serie", "   Genres ", "   Publisher  ", "   Publish Year   ", "   Pages ",
				"Read ", "   Read date ", "   Rate ", "   ISBN ", "Language ", "Lend" };
		// Each of the 13 labels is bound to fields[i + 1], so label[0] ("Name") goes with
		// fields[1] and label[12] ("Lend") with fields[13].
		JLabel[] label = new JLabel[13];
		for (int i = 0; i < 13; i++) {
			label[i] = new JLabel(labels[i], SwingConstants.LEFT);
			label[i].setLabelFor(fields[i + 1]);

		}

		// line wrap for description and review
		description.setLineWrap(true);
		description.setWrapStyleWord(true);
		review.setLineWrap(true);
		review.setWrapStyleWord(true);

		// The empty override drops every border the scroll pane would get, including the one the
		// look and feel installs, so it always stays borderless.
		JScrollPane scrollDescription = new JScrollPane(description) {
			@Override
			public void setBorder(Border border) {
			}
		};
		JScrollPane scrollReview = new JScrollPane(review) {
			@Override
			public void setBorder(Border border) {
			}
		};

		// All 16 fields are read-only; the two text areas are set separately below.
		setFormsEditables(16);
		review.setEditable(false);
		description.setEditable(false);

		// Fill and Border Color
		Color burrlywood = new Color(222, 184, 135);

		// screen size, used for calculating the sizes of frame elements

		double width = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		double height = Toolkit.getDefaultToolkit().getScreenSize().getHeight();

		// Truncated to whole pixels. The width sizes the name field and the height sizes
		// containerBox further down.
		int widthInt = (int) width;
		int heightInt = (int) height;

		// dashed border design
		Border border = BorderFactory.createDashedBorder(Color.BLACK);
		Border blackline = BorderFactory.createDashedBorder(Color.BLACK);

		// preferred sizes of some gui elements
		fields[5].setPreferredSize(new Dimension(200, fields[5].getPreferredSize().height));
		// Matches the 250 x 330 size that setImage scales a book cover to.
		picLabel.setPreferredSize(new Dimension(250, 330));
		fields[15].setPreferredSize(new Dimension(100, fields[15].getPreferredSize().height));
		fields[12].setPreferredSize(new Dimension(100, fields[12].getPreferredSize().height));

		// font
		Font fontName = new Font("Verdana", Font.BOLD, 36);

		// setting up the book name
		fields[1].setPreferredSize(new Dimension(widthInt, 50));
		fields[1].setFont(fontName);
		fields[1].setBackground(burrlywood);
		fields[1].setForeground(Color.WHITE);

		// container for name
		JPanel top = new JPanel();
		top.setLayout(new BorderLayout());
		top.setOpaque(true);
		top.setBackground(burrlywood);
		top.setBorder(border);
		top.add(fields[1], BorderLayout.WEST);

		// labelBox for information labels
		JPanel labelBox = new JPanel();
		labelBox.setLayout(new GridLayout(2, 1));
		labelBox.setOpaque(true);
		labelBox.setBackground(Color.WHITE);
		labelBox.add(label[1]);
		labelBox.add(label[2]);

		// box for authorField
		JPanel authorBox = new JPanel();
		authorBox.setLayout(new GridLayout(0, 1));
		// A titled border with no title text. The same instance is shared by authorBox, serieBox
		// and publishBox.
		TitledBorder title = BorderFactory.createTitledBorder(border);
		authorBox.setBorder(title);
		authorBox.setBackground(Color.WHITE);
		authorBox.add(fields[2]);

		// box for serieField
		JPanel serieBox = new JPanel();
		serieBox.setLayout(new GridLayout(0, 1));
		serieBox.setBorder(title);
		serieBox.setBackground(Color.WHITE);
		serieBox.add(fields[3]);

		// container for author and serie
		JPanel mainInfo = new JPanel();
		mainInfo.setOpaque(true);
		mainInfo.setBackground(Color.WHITE);
		mainInfo.setLayout(new GridLayout(2, 1));
		mainInfo.add(authorBox);
		mainInfo.add(serieBox);

		// total container for author and serie
		JPanel container = new JPanel();
		container.setLayout(new BorderLayout());
		container.setOpaque(true);
		container.setBackground(Color.WHITE);
		container.add(labelBox, BorderLayout.WEST);
		container.add(mainInfo, BorderLayout.CENTER);

		// box for publish
		JPanel publishBox = new JPanel();
		publishBox.setLayout(new GridLayout(0, 1));
		publishBox.setBorder(title);
		publishBox.setBackground(Color.WHITE);
		publishBox.add(fields[5]);

		// box for publish date
		JPanel publishDateBox = new JPanel();
		publishDateBox.setLayout(new GridLayout(0, 1));
		publishDateBox.setBorder(border);
		publishDateBox.setBackground(Color.WHITE);
		publishDateBox.add(fields[6]);

		// publish1 container for publish and label[4]
		JPanel publish1 = new JPanel();
		publish1.setLayout(new BorderLayout());
		publish1.setOpaque(true);
		publish1.setBackground(Color.WHITE);
		publish1.add(label[4], BorderLayout.WEST);
		publish1.add(publishBox, BorderLayout.CENTER);

		// publish2 container for publish date and label[5]
		JPanel publish2 = new JPanel();
		publish2.setLayout(new BorderLayout());
		publish2.setOpaque(true);
		publish2.setBackground(Color.WHITE);
		publish2.add(label[5], BorderLayout.WEST);
		publish2.add(publishDateBox, BorderLayout.CENTER);

		// total publish container
		JPanel publish = new JPanel();
		publish.setLayout(new BorderLayout());
		publish.setOpaque(true);
		publish.setBackground(Color.WHITE);
		publish.add(publish1, BorderLayout.WEST);
		publish.add(publish2, BorderLayout.CENTER);

		// box for page
		JPanel pageBox = new JPanel();
		pageBox.setLayout(new GridLayout(0, 1));
		pageBox.setBorder(border);
		pageBox.setBackground(Color.WHITE);
		pageBox.add(fields[7]);

		// box for genre
		JPanel genreBox = new JPanel();
		genreBox.setLayout(new GridLayout(0, 1));
		genreBox.setBorder(border);
		genreBox.setBackground(Color.WHITE);
		genreBox.add(fields[4]);

		// box for isbn
		JPanel isbnBox = new JPanel();
		isbnBox.setLayout(new GridLayout(0, 1));
		isbnBox.setBorder(border);
		isbnBox.setBackground(Color.WHITE);
		isbnBox.add(fields[11]);

		// box for rate
		JPanel rateBox = new JPanel();
		rateBox.setLayout(new GridLayout(0, 1));
		rateBox.setBorder(border);
		rateBox.setBackground(Color.WHITE);
		rateBox.add(fields[10]);

		// box for read
		JPanel readBox = new JPanel();
		readBox.setLayout(new GridLayout(0, 1));
		readBox.setBorder(border);
		readBox.setBackground(Color.WHITE);
		readBox.add(fields[8]);

		// box for read date
		JPanel readDateBox = new JPanel();
		readDateBox.setLayout(new GridLayout(0, 1));
		readDateBox.setBorder(border);
		readDateBox.setBackground(Color.WHITE);
		readDateBox.add(fields[9]);

		// for just labels
		JPanel lbl = new JPanel();
		lbl.setLayout(new GridLayout(6, 1));
		lbl.setOpaque(true);
		lbl.setBackground(Color.WHITE);
		// Both lbl and container2 are six-row grids, so row n of lbl sits beside row n of
		// container2.
		lbl.add(label[3]);
		lbl.add(label[10]);
		lbl.add(label[6]);
		lbl.add(label[9]);
		lbl.add(label[7]);
		lbl.add(label[8]);

		// total container for all
		JPanel container2 = new JPanel();
		container2.setLayout(new GridLayout(6, 1));
		container2.setOpaque(true);
		container2.setBackground(Color.WHITE);
		container2.add(genreBox);
		container2.add(isbnBox);
		container2.add(pageBox);
		container2.add(rateBox);
		container2.add(readBox);
		container2.add(readDateBox);

		// to have label box on the left side and all other infos on the right
		// side
		JPanel subInfo = new JPanel();
		subInfo.setLayout(new BorderLayout());
		subInfo.setOpaque(true);
		subInfo.setBackground(Color.WHITE);
		subInfo.add(lbl, BorderLayout.WEST);
		subInfo.add(container2, BorderLayout.CENTER);

		// box for cover infos
		JPanel coverBox = new JPanel();
		coverBox.setLayout(new GridLayout(0, 1));
		coverBox.setBorder(border);
		coverBox.setBackground(Color.WHITE);
		coverBox.add(fields[14]);

		// container for image and cover infos
		JPanel image = new JPanel();
		image.setLayout(new BorderLayout());
		image.setOpaque(true);
		image.setBackground(Color.WHITE);
		image.add(picLabel, BorderLayout.WEST);
		image.add(coverBox, BorderLayout.PAGE_END);

		// info container
		JPanel info = new JPanel();
		info.setLayout(new BoxLayout(info, BoxLayout.Y_AXIS));
		info.setOpaque(true);
		info.setBackground(Color.WHITE);

		info.add(container);
		info.add(publish);
		info.add(subInfo);

		// center container for all book Infos, like Book name, cover etc.
		JPanel center = new JPanel();
		center.setLayout(new BorderLayout());
		// The width is read before any children are added; only the fixed height of 400 is meant
		// here.
		center.setPreferredSize(new Dimension((int) center.getPreferredSize().getWidth(), 400));
		center.setOpaque(true);
		center.setBackground(Color.WHITE);
		center.add(image, BorderLayout.WEST);
		center.add(info, BorderLayout.CENTER);

		// box for shelve
		JPanel shelveBox = new JPanel();
		shelveBox.setLayout(new GridLayout(0, 1));
		shelveBox.setBorder(border);
		shelveBox.setBackground(Color.WHITE);
		shelveBox.add(fields[15]);

		// box for language
		JPanel languageBox = new JPanel();
		languageBox.setLayout(new GridLayout(0, 1));
		languageBox.setBorder(border);
		languageBox.setBackground(Color.WHITE);
		languageBox.add(fields[12]);

		// box for lend
		JPanel lendBox = new JPanel();
		lendBox.setLayout(new GridLayout(0, 1));
		lendBox.setBorder(border);
		lendBox.setBackground(Color.WHITE);
		lendBox.add(fields[13]);

		// objects for language and shelve
		JPanel shelfBox = new JPanel();
		shelfBox.setLayout(new BorderLayout());
		shelfBox.setOpaque(true);
		shelfBox.setBackground(Color.WHITE);
		shelfBox.add(shelveBox, BorderLayout.WEST);
		shelfBox.add(languageBox, BorderLayout.CENTER);

		// bottom line with shelve, language and lend.
		JPanel bottom = new JPanel();
		bottom.setPreferredSize(new Dimension((int) bottom.getPreferredSize().getWidth(), 50));
		bottom.setLayout(new BorderLayout());
		bottom.setOpaque(true);
		bottom.setBackground(Color.WHITE);
		bottom.add(shelfBox, BorderLayout.WEST);
		bottom.add(lendBox, BorderLayout.CENTER);

		// separator for Book information
		JPanel topBox = new JPanel();
		topBox.setOpaque(true);
		topBox.setBackground(burrlywood);
		topBox.setOpaque(true);
		topBox.setLayout(new BorderLayout());
		topBox.setPreferredSize(new Dimension((int) topBox.getPreferredSize().getWidth(), 400));
		topBox.add(top, BorderLayout.NORTH);
		topBox.add(center, BorderLayout.CENTER);

		// description and review container
		JPanel descriptionBox = new JPanel();
		TitledBorder titled = BorderFactory.createTitledBorder(blackline, "Description");
		descriptionBox.setBorder(titled);
		descriptionBox.setLayout(new BoxLayout(descriptionBox, BoxLayout.Y_AXIS));
		descriptionBox.setOpaque(true);
		descriptionBox.setBackground(Color.WHITE);
		descriptionBox.add(scrollDescription);

		JPanel reviewBox = new JPanel();
		titled = BorderFactory.createTitledBorder(blackline, "Review");
		reviewBox.setBorder(titled);
		reviewBox.setLayout(new BoxLayout(reviewBox, BoxLayout.Y_AXIS));
		reviewBox.setOpaque(true);
		reviewBox.setBackground(Color.WHITE);
		reviewBox.add(scrollReview);

		// container for description and review
		JPanel containerBox = new JPanel();
		// Fills the screen height left below topBox, which is fixed at 400. For example, a 1080
		// pixel screen gives 680. A screen under 400 pixels high gives a negative preferred
		// height.
		containerBox.setPreferredSize(new Dimension((int) containerBox.getPreferredSize().getWidth(), heightInt - 400));
		containerBox.setOpaque(true);
		containerBox.setBackground(Color.WHITE);
		// Two rows with the column count derived, so the description sits above the review.
		containerBox.setLayout(new GridLayout(2, 0, 5, 0));
		containerBox.add(descriptionBox);
		containerBox.add(reviewBox);

		JPanel overall = new JPanel();
		overall.setBackground(Color.WHITE);
		overall.setOpaque(true);
		overall.setLayout(new BoxLayout(overall, BoxLayout.PAGE_AXIS));
		overall.add(topBox);
		overall.add(containerBox);
		overall.add(bottom);

		// filling every text field, if the library holds a book
		if (BookList.getRowCount() > 0)
			fillingForms(0);

		// add everything to this panel
		add(overall);
	}

	/**
	 * this method is filling all forms what you see on screen at the very first
	 * view
	 * 
	 * @param row
	 */
	public static void fillingForms(int row) {
		MainWindow.showBooksNumber();

		// setting formular strings
		fields[0].setText((String) getStartValue(row, 0)); // ID
		for (int i = 1; i < 14; i++) {
			// Values come from ResultSet.getString, so a SQL NULL shows as " null".
			fields[i].setText(" " + getStartValue(row, i));
		}
		description.setText(" " + getStartValue(row, 14));
		review.setText(" " + getStartValue(row, 15));
		// Column 16 goes to fields[15] (shelf) and column 17 to fields[14] (cover box), in that
		// crossed order.
		fields[15].setText(" " + getStartValue(row, 16));
		fields[14].setText(" " + getStartValue(row, 17));

		// setting the correct cover
		setImage((String) getStartValue(row, 0));
		// Builds a new icon from the image setImage just loaded.
		picLabel.setIcon(new ImageIcon(myPicture));

	}

	/**
	 * this method is filling the formular strings of the selected book at the gui
	 * 
	 * @param row
	 */
	public static void fillingFormsOfSelection(int row) {

		// Reads through getValue, which returns the row BookList buffered on the last click or
		// arrow key, or else the selected row.
		fields[0].setText((String) getValue(row, 0)); // ID
		for (int i = 1; i < 14; i++) {
			fields[i].setText(" " + getValue(row, i));
		}
		description.setText(" " + getValue(row, 14));
		review.setText(" " + getValue(row, 15));
		fields[15].setText(" " + getValue(row, 16));
		fields[14].setText(" " + getValue(row, 17));

		setImage((String) getValue(row, 0));

		picLabel.setIcon(new ImageIcon(myPicture));
	}

	/**
	 * return actual string
	 * 
	 * @param row
	 * @param column
	 * @return
	 */
	public static Object getValue(int row, int column) {
		return BookList.getValue(row, column);
	}

	/**
	 * return string from server
	 * 
	 * @param row
	 * @param column
	 * @return
	 */
	public static Object getStartValue(int row, int column) {
		return BookList.getStartValue(row, column);
	}

	/**
	 * checks if an image exists for a certain book.
	 * if so, put out that image, else a default one. Normally you should take a image by default,
	 * to prevent an IOException on the other case.
	 * 
	 * @param row
	 */
	public static void setImage(String row) {

		if (checkImage(row)) {
			try {
				// The cover file name is the book ID, resolved under "covers/" relative to the
				// working directory. On IOException myPicture keeps the image checkImage already
				// loaded.
				myPicture = ImageIO.read(new File(("covers/" + row + ".png")));
				myPicture = myPicture.getScaledInstance(250, 330, java.awt.Image.SCALE_SMOOTH);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// The default cover is used at its own file size, without scaling.
				myPicture = ImageIO.read(new File(("covers/default.png")));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * checks if the cover image of a book can be read
	 * 
	 * @param row
	 * @return
	 */
	public static boolean checkImage(String row) {

		try {
			// Besides the test, this also assigns myPicture as a side effect.
			myPicture = ImageIO.read(new File(("covers/" + row + ".png")));
			return true;
		} catch (IOException e) {
			// image is not available, choos the default
		}
		return false;
	}

	/**
	 * returns the text of a form field; 1 is the title and 2 the author
	 */
	public static String getFieldText(int i) {
		return fields[i].getText();
	}

	/**
	 * deleting entry from database and so from JTable
	 */
	public static void deleteEntry() {
		DBManager db = new DBManager();
		// Only the BOOKS row is deleted here; the table model changes only when it is next
		// reloaded.
		db.update("DELETE FROM BOOKS WHERE ID = " + fields[0].getText() + "");

	}

	private void initFields(int number) {
		for (int i = 0; i < number; i++) {
			// Ignoring setBorder keeps look-and-feel borders off, so every field renders
			// borderless.
			fields[i] = new JTextField("") {
				@Override
				public void setBorder(Border b) {
					// keep the field borderless
				}
			};
		}
	}

	/**
	 * number must not exceed 16, the length of fields.
	 */
	private void setFormsEditables(int number) {
		for (int i = 0; i < number; i++) {
			fields[i].setEditable(false);
		}
	}

}
