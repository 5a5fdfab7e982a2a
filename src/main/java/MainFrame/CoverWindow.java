package MainFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Modal dialog that picks an image file and stores it as the cover of the book selected in
 * BookList.
 */
public class CoverWindow extends JDialog implements ActionListener {
	
	private static final long serialVersionUID = -7027094925789708410L;
	
	private JButton browseFile, addCover; //Browse and add button
	private JTextField filePath; //Path for book cover image
	private JFileChooser fc; //FileChooser for path for book image
	
	//filechooser w FileFilter, now just for Images jpg,png,gif,bmp
	class ImageFileFilter  extends FileFilter { 

        private final String[] okFileExtensions = new String[] {"jpg","png","gif","bmp"};

        /**
         * Directories are accepted so the user can navigate into them. Files match on a
         * case-insensitive ending, so "Photo.JPG" passes.
         */
        public boolean accept(File file) {
            for (String extension : okFileExtensions) {
                if (file.getName().toLowerCase().endsWith(extension)) {
                    return true;
                }
                if (file.isDirectory()) {
                	return true;
                	}
 
            }
            return false;
        }

		@Override
		public String getDescription() {
			return null;
		}
	}
	
	/**
	 * Because the dialog is modal, the setVisible(true) at the end blocks, so the constructor
	 * returns only after the dialog closes.
	 */
	public CoverWindow() { //Browser cover Constructor 
		super();
		
		//Set default close operation
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		//Set Preffered size
		setPreferredSize(new Dimension(300,120));
		//Set resizable
		setResizable(false);
		//Set Location relative to null
		setLocationRelativeTo(null);
		//Modal true
		setModal(true);
		//Set title to Browse cover
		setTitle("Browse cover");
		
		//Creating browse file  and add cover buttons
		browseFile = new JButton("");
		addCover = new JButton("Add Cover");
		//Text field for path
		filePath = new JTextField("");
		
		//Sizes
		filePath.setPreferredSize(new Dimension(200,30));
		
		//Icons for buttons
		ImageIcon browseIcon = new ImageIcon ("icons/buttons/parent.png");
		ImageIcon addIcon = new ImageIcon ("icons/buttons/add.png");
		
		//Set Browse and add buttons
		browseFile.setIcon(browseIcon);
		addCover.setIcon(addIcon);
		browseFile.setOpaque(true);
		addCover.setOpaque(true);
		browseFile.setBackground(Color.WHITE);
		addCover.setBackground(Color.WHITE);
		browseFile.addActionListener(this);
		addCover.addActionListener(this);
		
		
		/*Path panel */
		JPanel path = new JPanel();
		path.setLayout(new FlowLayout());
		path.setBackground(Color.WHITE);
		path.add(filePath);
		path.add(browseFile);
		
		//panel which brings together path with buttons
		JPanel container = new JPanel();
		container.setBackground(Color.WHITE);
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		container.add(path);
		container.add(addCover);
		
		//Add containter to dialog
		add(container);
		//Pack
		pack();
		//Set location center
		setLocationRelativeTo(null);
		//Set visible
		setVisible(true);
	}

	//Action performer
	@Override
	public void actionPerformed(ActionEvent e) {
	
		int returnVal;
		File file;
		
		Object source = e.getSource();
		if (source == browseFile) {
			// Create a file chooser
			fc = new JFileChooser();
			fc.setFileFilter(new ImageFileFilter());
			
			//Opening dialog for folder
			returnVal = fc.showOpenDialog(this);
			
			//Renaming selected file if approved 
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// The chosen file is moved into covers and renamed to the selected row's column 0
				// value plus ".png", whatever its real format. File objects are immutable, so the
				// path shown next is still the original location.
				file = fc.getSelectedFile(); //Getting path of the file 
				
				//change name of file to corresponding book 
				file.renameTo(new File("covers/"+BookList.getStartValue(BookList.getModelRow(), 0)+".png"));
				filePath.setText(file.getAbsolutePath()); //Showing path of the selected file
			} 
		}
		else if (source == addCover) {
			
			//Fill forms
			BookForm.fillingForms(BookList.getModelRow());
			
			// The file was already moved on Browse, so this button only refreshes BookForm for the
			// selected row and closes.
			dispose();
		}
	}
			
}
