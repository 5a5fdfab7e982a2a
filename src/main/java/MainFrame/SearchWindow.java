package MainFrame;

import Run.DBManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Modal dialog that filters BookList by a text in a chosen category; the static filters can also
 * be called without it.
 */
public class SearchWindow extends JDialog implements ActionListener {

	private static final long serialVersionUID = 5540713655220908458L;
	private JTextField searchField;
	private JButton searchButton;
	private JComboBox<String> searchCategorie;

	public SearchWindow() {
		//Frame Metadata
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setResizable(false);
		this.setPreferredSize(new Dimension(300, 130));
		this.setLocationRelativeTo(null);
		this.setModal(true);
		this.setTitle("Find Book");
		//Create label
		JLabel labelSearch = new JLabel("Search text ", SwingConstants.LEFT);
		//Creating components
		searchField = new JTextField("");
		labelSearch.setLabelFor(searchField);
		searchButton = new JButton("");
		String[] categories = { "Title", "Author", "Serie", "Genres", "Publisher", "Publish Year", "Read date", "Rate",
				"ISBN", "Language", "Lend", "Cover", "Shelf" };
		searchCategorie = new JComboBox<String>(categories);
		//Setting metadata to components
		searchField.setPreferredSize(new Dimension(200, 30));
		ImageIcon searchIcon = new ImageIcon("icons/buttons/search.png");
		searchButton.setIcon(searchIcon);
		searchButton.setOpaque(true);
		searchButton.setBackground(Color.WHITE);
		searchButton.addActionListener(this);
		//Creating container
		JPanel field = new JPanel();
		field.setLayout(new FlowLayout());
		field.setBackground(Color.WHITE);
		field.add(labelSearch);
		field.add(searchField);
		JPanel container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		container.add(field);
		container.setBackground(Color.WHITE);
		container.add(searchCategorie);
		container.add(searchButton);
		//Adding container to the frame
		this.setBackground(Color.WHITE);
		this.add(container);
		this.pack();
		this.setLocationRelativeTo(null);
		this.setVisible(true);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		//Calling findItem to find items from text field and combo box
		if (source == searchButton) {
			findItem(searchField.getText(), searchCategorie.getSelectedItem());
			this.dispose();
		}

	}

	/**
	 * 
	 * @param searchString: Thing user is looking for
	 * @param categorieObject: Where to search it
	 * 
	 *            findItem method keeps only the rows that match the search text
	 *            in the chosen category and passes them to
	 *            BookList.setDataAtTableInput
	 * 
	 */
	public static void findItem(String searchString, Object categorieObject) {
		DBManager db = new DBManager();
		String columns = "";
		String rows = "";
		try {
			//Counting number of rows in order to create array ( data )
			int i = 0;
			// Both arrays are sized from these counts, so BOOKS must not gain rows between the
			// count and the SELECT below.
			ResultSet rs = db.query("SELECT COUNT(*) FROM BOOKS;");
			while (rs.next()) {
				rows = rs.getString(1);
			}
			//Counting number of columns in order to create array ( data )
			rs = db.query("SELECT count(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = 'BOOKS'");
			while (rs.next()) {
				columns = rs.getString(1);
			}
			//Creating an array with the data from the database - data array
			rs = db.query("SELECT * FROM BOOKS");
			String[][] data = new String[Integer.parseInt(rows)][Integer
					.parseInt(columns)];
			while (rs.next()) {
				for (int j = 0; j < Integer.parseInt(columns); j++) {
					// ResultSet columns are 1-based and the array is 0-based, so column j+1 is
					// stored at index j.
					data[i][j] = rs.getString(j + 1);
				}
				i++;
			}
			Object[][] preData = new Object[Integer
					.parseInt(rows)][Integer.parseInt(columns)];
			int n = 0;
			int p = 0;
			//Code which sets condition which will be searched in the data array - data array
			switch ((String) categorieObject) {
			case "Title":
				p = 1;
				break;
			case "Author":
				p = 2;
				break;
			case "Serie":
				p = 3;
				break;
			case "Genres":
				p = 4;
				break;
			case "Publisher":
				p = 5;
				break;
			case "Publish Year":
				p = 6;
				break;
			case "Read":
				p = 8;
				break;
			case "Read date":
				p = 9;
				break;
			case "Rate":
				p = 10;
				break;
			case "ISBN":
				p = 11;
				break;
			case "Language":
				p = 12;
				break;
			case "Lend":
				p = 13;
				break;
			case "Cover":
				p = 17;
				break;
			case "Shelf":
				p = 16;
				break;
			}
			//Code that filters the data array - data array
			switch (p) {
			// Genres are split on " / " and compared exactly, case included: "Fantasy / Horror"
			// matches "Horror" but not "horror" or "Hor". A row is added once for each matching
			// part.
			case 4: for (int m = 0; m < Integer
					.parseInt(rows); m++) {
					String genres = data[m][4];
					String[] genreArray = genres.split(" / ");
					for (int k = 0; k < genreArray.length; k++) {
						if (searchString.equals(genreArray[k])) {
							for (int j = 0; j < Integer.parseInt(columns); j++) {
								preData[n][j] = data[m][j];
							}
							n++;
						}
					}
				}
				break;
			case 13: for (int m = 0; m < Integer
					.parseInt(rows); m++) {
					// For Lend the search text is ignored; every row whose column 13 is non-empty
					// is kept.
					if (!data[m][13].equals("")) {
						for (int j = 0; j < Integer.parseInt(columns); j++) {
							preData[n][j] = data[m][j];
						}
						n++;
					}
				}
				break;
			// Counts the characters of the search text that occur in the value, ignoring order and
			// position, and keeps the row when that count is within one of the search length.
			default: for (int m = 0; m < Integer
					.parseInt(rows); m++) {
					char[] searchChar = searchString.toCharArray();
					// a book saved with no shelf has a null Shelf, which matches as empty text
					char[] dataChar = (data[m][p] == null ? "" : data[m][p]).toCharArray();
					int g = 0;
					for (int k = 0; k < searchChar.length; k++) {
						for (int l = 0; l < dataChar.length; l++) {
							if (searchChar[k] == dataChar[l]) {
								g++;
								break;
							}
						}
					}
					// "cat" against "act" and against "cattle" gives 3, so both are kept;
					// against "dog" it gives 0, so that row is dropped. An empty search gives 0,
					// which passes, so every row is kept.
					if (g > searchChar.length - 2 && g < searchChar.length + 2) {
						for (int j = 0; j < Integer.parseInt(columns); j++) {
							preData[n][j] = data[m][j];
						}
						n++;
					}
				}
				break;
			}
			
			//Adjusting table size to the search filter
			Object[][] finalData = new Object[n][Integer.parseInt(columns)];
			for (int s = 0; s < n; s++) {
				for (int r = 0; r < Integer.parseInt(columns); r++) {
					finalData[s][r] = preData[s][r];
				}
			}
			/*Passing the filtered data to the setDataAtTableInput method
			to display filtered data in the table*/
			BookList.setDataAtTableInput(finalData);
		} catch (SQLException e) {
			// On an SQL failure setDataAtTableInput is not called.
			e.printStackTrace();
		}
		db.close();
	}

	/**
	 * 
	 * @param genre: Thing user is looking for
	 * 
	 * 	genreFilter method keeps only the rows whose genres contain the given genre
	 *  Going in details from left to right:
	 *  	- Getting all numbers
	 *   	- Looking for certain genre in the list
	 *  And adding the book to the table for every matching genre
	 */
	public static void genreFilter(String genre) {
		DBManager db = new DBManager();
		String columns = "";
		String rows = "";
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
			String[][] data = new String[Integer.parseInt(rows)][Integer
					.parseInt(columns)];
			while (rs.next()) {
				for (int j = 0; j < Integer.parseInt(columns); j++) {
					data[i][j] = rs.getString(j + 1);
				}
				i++;
			}
			Object[][] preData = new Object[Integer
					.parseInt(rows)][Integer.parseInt(columns)];
			//Genre filtering code - above in explanation
			int n = 0;
			// Same exact match as the Genres branch of findItem; a genre listed twice in one row
			// adds that row twice.
			for (int m = 0; m < Integer.parseInt(rows); m++) {
				String genres = data[m][4];
				String[] genreArray = genres.split(" / ");
				for (int k = 0; k < genreArray.length; k++) {
					if (genre.equals(genreArray[k])) {
						for (int j = 0; j < Integer.parseInt(columns); j++) {
							preData[n][j] = data[m][j];
						}
						n++;
					}
				}
			}
			//Adjusting table size to the search filter
			Object[][] finalData = new Object[n][Integer.parseInt(columns)];
			for (int s = 0; s < n; s++) {
				for (int r = 0; r < Integer.parseInt(columns); r++) {
					finalData[s][r] = preData[s][r];
				}
			}
			//Passes filtered data to the setDataAtTableInput method
			BookList.setDataAtTableInput(finalData);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		db.close();
	}

}
