package MainFrame;

import Run.DBManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Window for adding a new book or editing the selected one. Its widgets are static, and the
 * constructor reassigns most of them, so the static methods called right after construction
 * (clearForms, fillingForms, showAddButtons, showEditButtons) always act on the most recently
 * built window.
 */
public class BookWindow extends JFrame implements ActionListener {
	private static final long serialVersionUID = 2981449868429698316L;
				
	/**
	 * fields[i+1] pairs with label[i]. fields[0], [4], [8], [13], [14] and [15] are never placed
	 * on a panel. [4] and [8] are filled from the genre and read checkboxes just before saving.
	 */
	private static JTextField fields[] = new JTextField [16]; //Input fields for each book values
	
	private static JTextArea review, description; //Text Areas for description and review 
				
	//Menu for shelves, cover types
	private static JComboBox<String> shelves, coverTypesBox; //covertypes - normal Paperback, Hardcover, e-Book, audiobook
	private static JCheckBox yes,no; //Yes or No for read

	/*All genres*/
	private static JCheckBox genres[] = {
			new JCheckBox("Biography"), new JCheckBox("Business"),
			new JCheckBox("Comedy"), new JCheckBox("Comics"), new JCheckBox("Crime"), new JCheckBox("Fantasy"),
			new JCheckBox("Fiction"), new JCheckBox("History"), new JCheckBox("Horror"), new JCheckBox("Mystery"),
			new JCheckBox("Non-fiction"), new JCheckBox("Philosophy"), new JCheckBox("Psychology"), new JCheckBox("Poetry"),
			new JCheckBox("Romace"), new JCheckBox("Science Fiction"), new JCheckBox("Thriller"), new JCheckBox("Travel") };	
	//Buttons
	private static JButton buttons [] = { new JButton(""), new JButton(""), new JButton("") }; //Clear, Save, Add 
			
	/* Card names */
	private static final String mainCard = "Main";
	private static final String reviewCard = "Review";
	private static final String descriptionCard = "Description";
	
	private String[] shelvesName; //List of user's shelves in database
	
	/**
	 * Order matters: shelfComboBox() must run before the "other" panel adds shelves, and
	 * initFields() before the labels bind to fields. If the shelf query throws, shelves keeps the
	 * box from the previous window, or null if no window has been built yet.
	 */
	public BookWindow() {
		
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setPreferredSize(new Dimension(600,500));
		setResizable(false);
		
		//Set user's shelves in comboBox
		shelfComboBox();
	
		Color burrlywood = new Color(222,184,135);
				
		//Initialising input fields
		initFields(16);

		//Input fields for description and review
		description = new JTextArea(8,100);
		review = new JTextArea("");
		description.setLineWrap(true);
		description.setWrapStyleWord(true);
		review.setLineWrap(true);
		review.setWrapStyleWord(true);
		
		//Menu for coverTypes
		String coverTypes[] = { "Paperback", "Hardcover", "e-Book", "audiobook" };
		coverTypesBox = new JComboBox<String>(coverTypes);
		
		ImageIcon clearIcon = new ImageIcon("icons/buttons/clear.png");
		ImageIcon addIcon = new ImageIcon ("icons/buttons/add.png");
		ImageIcon saveIcon = new ImageIcon ("icons/buttons/save.png");
		
		//Setting buttons
		for (int i = 0; i < buttons.length; i++) {
			//Buttons are shared by all windows, drop listeners of previous windows
			for (ActionListener listener : buttons[i].getActionListeners())
				buttons[i].removeActionListener(listener);
			buttons[i].addActionListener(this);
			buttons[i].setOpaque(true);
			buttons[i].setBackground(Color.WHITE);
		}
		
		buttons[0].setIcon(clearIcon); // Clear button
		buttons[1].setIcon(saveIcon); 
		buttons[2].setIcon(addIcon); //Add button
		buttons[0].setToolTipText("Clear forms");
		buttons[1].setToolTipText("Save");
		buttons[2].setToolTipText("Add new");
	
		//Setting checkboxes for all genres
		for (int i = 0 ; i < genres.length; i++) {
			// Genre checkboxes are created once and outlive every window, so the ticks left from
			// the last book and the listener of the last window are cleared here.
			genres[i].setSelected(false);
			for (ActionListener listener : genres[i].getActionListeners())
				genres[i].removeActionListener(listener);
			genres[i].addActionListener(this);
		}
		
		//Checkboxes yes or no for read
		 yes = new JCheckBox("Yes");
		 no = new JCheckBox("No");
		 yes.setSelected(false);
		 yes.addActionListener(this);
		 no.setSelected(false);
		 no.addActionListener(this);
				
		String labels [] = { "Title ","Author","Serie","Genres ","Publisher  ","Publish Year   ","Pages ","Read ","Read date ","Rate ","ISBN ","Language ","Lend", "Cover", "Shelf" };
		// The 15 labels cover fields[1] to fields[15]; fields[0] has no label.
		JLabel label[] = new JLabel[15]; //for each labels listed above
		
		for (int i = 0; i < 15; i++) {
			label[i] = new JLabel(labels[i],JLabel.LEFT);
			label[i].setLabelFor(fields[i+1]);
		}
		
		//Bordeers for different panels
		javax.swing.border.Border blackline = BorderFactory.createDashedBorder(Color.black);
		
		/*Panel for genres*/
		JPanel checkPanel = new JPanel(new GridLayout(0,1)); //Panel
		checkPanel.setBackground(Color.WHITE);
		for (int i = 0 ; i < genres.length; i++) //adding checkboxes to panel
			checkPanel.add(genres[i]);
		JScrollPane checkPanelScroll = new JScrollPane(checkPanel); //scrollpane

		/*Panel for read*/
		JPanel readPanel = new JPanel(new BorderLayout());
		TitledBorder titled = BorderFactory.createTitledBorder(blackline); //drawing a border
		readPanel.setBackground(Color.WHITE);
		readPanel.setBorder(titled);
		readPanel.add(yes,BorderLayout.WEST); //adding corresponding checkboxes
		readPanel.add(no,BorderLayout.EAST);	
				
		/*Panel for Main information*/
		JPanel mainInfo = new JPanel();
		titled = BorderFactory.createTitledBorder(blackline, "main");
		mainInfo.setBorder(titled);
		mainInfo.setLayout(new BoxLayout(mainInfo, BoxLayout.Y_AXIS));
		mainInfo.setBackground(Color.WHITE);
						

		mainInfo.add(label[0]); //Title
		mainInfo.add(fields[1]);
		mainInfo.add(label[1]); //Author
		mainInfo.add(fields[2]);
		mainInfo.add(label[2]); //Serie
		mainInfo.add(fields[3]);
		mainInfo.add(label[10]); //ISBN
		mainInfo.add(fields[11]);
		mainInfo.add(label[4]); //Publisher
		mainInfo.add(fields[5]);
		mainInfo.add(label[5]); //Publish Year
		mainInfo.add(fields[6]);
		
		/*Panel for read's information*/
		JPanel reading = new JPanel();
		titled = BorderFactory.createTitledBorder(blackline, "read");
		reading.setBorder(titled);
		reading.setBackground(Color.WHITE);
		reading.setLayout(new BoxLayout(reading, BoxLayout.Y_AXIS));
		reading.add(label[7]); //Read choice 
		reading.add(readPanel);
		reading.add(label[8]); //Read Date
		reading.add(fields[9]);
		
		//Left panel that contains fields for main and read information 
		JPanel left = new JPanel();
		left.setLayout(new BoxLayout(left, BoxLayout.Y_AXIS));
		left.setBackground(Color.WHITE);
		left.add(mainInfo);
		left.add(reading);		
		
		/*Other information Panel*/
		JPanel otherInfo = new JPanel();
		titled = BorderFactory.createTitledBorder(blackline, "other");
		otherInfo.setBorder(titled);
		otherInfo.setBackground(Color.WHITE);
		otherInfo.setLayout(new BoxLayout(otherInfo, BoxLayout.Y_AXIS));
		
		otherInfo.add(label[9]); //Rate
		otherInfo.add(fields[10]);
		otherInfo.add(label[11]); //Language
		otherInfo.add(fields[12]);
		otherInfo.add(label[6]); //Pages
		otherInfo.add(fields[7]);
		otherInfo.add(label[13]); //CoverType
		otherInfo.add(coverTypesBox);
		otherInfo.add(label[14]); //Shelf
		otherInfo.add(shelves);
		
		/*Panel for genres, asigning it to scrollpane created above */
		JPanel categories = new JPanel();
		titled = BorderFactory.createTitledBorder(blackline, "Genres"); 
		categories.setBackground(Color.WHITE);
		categories.setBorder(titled);
		categories.setLayout(new BoxLayout(categories, BoxLayout.Y_AXIS));	
		categories.add(checkPanelScroll);
		
		//Right panel that other information and genres
		JPanel right = new JPanel();
		right.setLayout(new BoxLayout(right, BoxLayout.Y_AXIS));
		right.setBackground(Color.WHITE);
		right.add(otherInfo);
		right.add(categories);	

		//Card1 adding left and right panels
		JPanel card1 = new JPanel();
		card1.setLayout(new BoxLayout(card1,BoxLayout.X_AXIS));
		card1.setOpaque(true);
		card1.setBackground(burrlywood);
		card1.add(left);
		card1.add(right);

		/*Card 2, adding input field for description*/
		JPanel card2 = new JPanel();
		card2.setLayout(new BoxLayout(card2,BoxLayout.Y_AXIS));
		card2.setBackground(burrlywood);
		card2.add(description);
				
		/*Card 3, adding input field for review */
		JPanel card3 = new JPanel();
		card3.setLayout(new BoxLayout(card3,BoxLayout.Y_AXIS));
		card3.setBackground(burrlywood);
		card3.add(review);
		
		//Cards for main information 
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.setOpaque(true);
		tabbedPane.setBackground(burrlywood);
		tabbedPane.setForeground(burrlywood);
		tabbedPane.add(card1, mainCard);
		tabbedPane.add(card2, descriptionCard);
		tabbedPane.add(card3, reviewCard);
		
		/*Panel for buttons*/
		JPanel buttonsBox = new JPanel();
		buttonsBox.setLayout(new FlowLayout());
		buttonsBox.setBackground(Color.WHITE);
		buttonsBox.add(buttons[0]);
		buttonsBox.add(buttons[1]);
		buttonsBox.add(buttons[2]);
		
		//Adding panels to JForm
		add(tabbedPane, BorderLayout.CENTER);
		add(buttonsBox, BorderLayout.PAGE_END);
		
		//Pack
		pack();
		//Set location to center
		setLocationRelativeTo(null);
		//Set visible to true
		setVisible(true);
		
	} //BookWindow() constructor
	
	/**
	 * The actionPerformed() method 
	 */
	public void actionPerformed(ActionEvent e) {
		// Genre and yes/no checkbox events also arrive here but match no branch. On Save and Add,
		// createRead() and createGenresString() must run first, because the database call reads
		// fields[8] and fields[4] rather than the checkboxes. The table and BookForm are refreshed
		// before the window closes.
		Object source = e.getSource();
		
		if (source == buttons[0]) { //Clear button
			clearForms(); //Clear all forms
		} 
		else if (source == buttons[1]) { //Save edit entry
			createRead(); //creates String value for read
			createGenresString(); //Creates genre string made of all selected genres in checkbox
			updateDatabaseEntry(); //Update entry for selected book
			BookList.setDataAtTable();
			BookForm.fillingForms(BookList.getModelRow());
			dispose();
		} 
		else if (source == buttons[2]) { //Add new entry
			createRead(); //Creates String value for read
			createGenresString(); //Creates genre string made of all selected genres in checkbox
			addEntryToDatabase(); //Add new entry for selected book
			BookList.setDataAtTable();
			BookForm.fillingFormsOfSelection(BookList.getModelRow());
			dispose();
		}

	}
		
	/**
	 * Method clearForms() clears all forms before editing new entry
	 */
	public static void clearForms() {
		// Starts at 1, so fields[0] keeps the value loaded for the edited row. The yes/no, cover
		// and shelf boxes are not reset here.
		for (int i = 1; i < fields.length; i++)
			fields[i].setText("");
		
		description.setText("");
		review.setText("");
		
		for (int i = 0; i < genres.length; i++) //clear all checkboxes for genres
			genres[i].setSelected(false);
	}
	
	/**
	 * Method fillingForms() fill forms of selected book
	 * @param row
	 */
	public static void fillingForms (int row) {
		//Showing number of books
		MainWindow.showBooksNumber();
								
		// Columns 0 to 13 go into fields[0] to fields[13], then 14 is description, 15 review, 16
		// shelf (also copied into fields[15]) and 17 cover type. Every value is cast to String, so
		// a non-String cell throws ClassCastException.
		for (int  i = 0; i < 14; i++)
			fields[i].setText((String)getValue(row,i));
		
		description.setText((String)getValue(row,14));
		review.setText((String)getValue(row,15));
		fields[15].setText((String)getValue(row,16)); //Shelf
		
		settingCoverType(row);
		settingGenres(row);
		settingRead(row);
					
	}
		
	/**
	 * Method settingCoverType() sets CoverType
	 * @param row -selected row
	 */
	public static void settingCoverType(int row) {
		
		// With a non-editable JComboBox, a value that is not in the list leaves the current
		// selection unchanged.
		coverTypesBox.setSelectedItem(getValue(row,17));
		shelves.setSelectedItem(getValue(row,16));
	}
	
	/**
	 * Method settingRead() sets read and clicks on corresponding check box that has same value 
	 * @param row - selected row
	 */
	public static void settingRead(int row) {
		// Only ticks a box: a value other than "Yes" or "No" leaves both boxes as they were.
		String read = (String)getValue(row,8);
		
		if (read.equals("Yes"))
			yes.setSelected(true);
		
		if (read.equals("No"))
			no.setSelected(true);
	}
	
	/**
	 * Method settingGenres() parse string for genres and set checkboxes for genres
	 * @param row - selected row
	 */
	public static void settingGenres(int row) {
		
		// Genres are stored as names joined by " / ", e.g. "Crime / Fantasy" ticks Crime and
		// Fantasy. Matching is exact and case-sensitive. Unknown names and an empty string tick
		// nothing.
		String genresString = (String)getValue(row,4);
		String genreArray[] = genresString.split(" / ");
		
		// Must stay in the same order as the genres checkboxes, since a match at categories[j]
		// ticks genres[j].
		String categories[] = { "Biography","Business","Comedy","Comics","Crime","Fantasy","Fiction","History","Horror","Mystery",
								"Non-fiction","Philosophy","Psychology","Poetry","Romance","Science Fiction","Thriller","Travel" };
		
		/* Checking with categories array, if string has category selected that category will be set(check)*/
		for (int i = 0; i < genreArray.length; i++)
			for (int j = 0; j < categories.length; j++)
				if (genreArray[i].equals(categories[j]))
					genres[j].setSelected(true);
		
	}
	
	/**
	 * Method getValue() from selected row asigning String to book values
	 * @param row - selected row
	 * @param column - selected column
	 * @return - value of book's attribute 
	 */
	public static Object getValue(int row, int column) {
		return BookList.getValue(row, column);
	}

	/**
	 * Method showAddButtons() set visible true for clear and add button
	 */
	public static void showAddButtons() {
		// Works on the shared static buttons, so call it only after constructing the window.
		buttons[0].setVisible(true);
		buttons[2].setVisible(true);
		buttons[1].setVisible(false);
	}
	
	/**
	 * Method showEditButtons() set visible true for save button
	 */
	public static void showEditButtons() {
		buttons[0].setVisible(false);
		buttons[2].setVisible(false);
		buttons[1].setVisible(true);
	}
	
	/**
	 * Method updateDatabaseEntry() update your database entry for book that you edited in the BookWindow
	 */
	private void updateDatabaseEntry(){
		// Unlike insertEntry, this passes fields[0], the column 0 value loaded for the selected
		// row, ahead of the other fields.
		createGenresString();
		DBManager db = new DBManager();
		db.updateEntry(fields[0].getText(),fields[1].getText(),fields[2].getText(),fields[3].getText(),
						  fields[4].getText(),fields[5].getText(),fields[6].getText(),fields[7].getText(),
						  fields[8].getText(),fields[9].getText(),fields[10].getText(),fields[11].getText(),
						  fields[12].getText(),fields[13].getText(),
						  description.getText(), review.getText(), shelves.getSelectedItem(), coverTypesBox.getSelectedItem() ); 
	}
	
	/**
	 * Method addEntryToDatabase() insert new entry to database with all books information given from BookWindow
	 */
	private void addEntryToDatabase() {
		DBManager db = new DBManager();
		db.insertEntry(fields[1].getText(),fields[2].getText(),fields[3].getText(),fields[4].getText(),
				  fields[5].getText(),fields[6].getText(),fields[7].getText(),fields[8].getText(),
				  fields[9].getText(),fields[10].getText(),fields[11].getText(),fields[12].getText(),
				  fields[13].getText(),description.getText(), review.getText(), shelves.getSelectedItem(), coverTypesBox.getSelectedItem()); 
	}
	
	/**
	 * Method createRead() from the checkbox selected creates a String for read
	 */
	private void createRead() {
		// If both boxes are ticked, "No" wins because it is written last. If neither is ticked,
		// fields[8] keeps whatever text it already had.
		if (yes.isSelected())
			fields[8].setText("Yes");
			
		if (no.isSelected())
			fields[8].setText("No");
	}
	
	
	/**
	 * Method createGenresString creates genre string made of all selected genres in checkbox
	 */
	private void createGenresString() {
		
		String genreString [] = new String[genres.length]; //list of genres selected
		
		//Categories to match to checkboxes for genre
		String categories[] = { "Biography","Business","Comedy","Comics","Crime","Fantasy","Fiction","History","Horror","Mystery",
								"Non-fiction","Philosophy","Psychology","Poetry","Romance","Science Fiction","Thriller","Travel" };
		
		// i counts the selected genres and is also the next free slot in genreString.
		int i = 0;
		for (int j = 0; j < genres.length; j++) { //Checkboxes check 
			if (genres[j].isSelected())
				genreString[i++] = categories[j]; //if selected, adds categories[j] to the list of selected genres
		}
		
		String genresString = ""; //Generate string that will be set in field for genre in the database
		// Every selected name but the last gets a " / " suffix, and the last is appended below.
		// E.g. Comedy and Travel give i=2, "Comedy / " and then "Comedy / Travel", the same format
		// settingGenres splits on.
		for (int j = 0; j < i-1; j++)
			genresString = genresString+genreString[j]+" / ";
		
		//if no genre selected, set genres to clear string 
		if (i == 0)
			fields[4].setText(genresString);
		else {
			genresString = genresString+genreString[i-1];
			fields[4].setText(genresString);	
		}	
	}
	
	/**
	 * Method shelfComboBox() creates shelf combobox
	 */
	private void shelfComboBox() {
		//Access to the database
		DBManager db = new DBManager();
		
		//To select in each row book attributes
		String rows = "";
		
		int i = 0 ;
		
		// COUNT(*) sizes the array, which is then filled from column 2 of each row in the order
		// the second query returns them. On SQLException the shelves field is not replaced.
		try {
			//Getting number of shelves in database of the user
			ResultSet rs = db.query ("SELECT COUNT(*) FROM SHELVES;");
			rs.next();
			rows = rs.getString(1);
			
			//Shelves array string
			shelvesName = new String[Integer.parseInt(rows)];
			
			//Setting shelves String var
			rs = db.query ("SELECT * FROM SHELVES");
			
			//Reading data from database at row
			while (rs.next()) {
				//Adding value of column 2 form corresponding row in database
				shelvesName[i] = (String)rs.getObject(2);
				i++;
			}
			
			//Shelves box
			shelves = new JComboBox<String>(shelvesName);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		db.close();
	}
	
	/**
	 * Method initFields() creates fields for book's entry
	 * @param number - number of how many fields you want to be created
	 */
	private void initFields(int number) {
		// Called with 16, matching the length of fields.
		for (int i = 0; i < number; i++)
			fields[i] = new JTextField("");
	}
	
}
