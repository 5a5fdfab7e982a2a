/*
 * Builds the main window's toolbar of eight icon buttons and sends their clicks on to the book
 * list and its child windows. All buttons share this object as their one listener, and
 * actionPerformed tells them apart by comparing the event source with the array slots. Each index
 * therefore stands for one command: 0 add, 1 edit, 2 delete, 3 search, 4 cover, 5 show all, 6
 * lend, 7 help.
 */
package MainFrame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

public class Buttons extends JToolBar implements ActionListener {
	private static final long serialVersionUID = 9212957995577794538L;
	
	private JButton buttons[] = new JButton[8];

	public Buttons() {
		super();
			
		Border empty = BorderFactory.createEmptyBorder();
		Color burrlywood = new Color(222,184,135);
		
		//Setting toolbar 
		setFloatable(false);
		setOpaque(true);
		setBackground(burrlywood);
		setBorder(empty);
		
		//Creating buttons
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new JButton("");
			buttons[i].addActionListener(this);
			buttons[i].setOpaque(true);
			buttons[i].setBackground(burrlywood);	
		}
		
		//Icons for buttons
		ImageIcon addIcon = new ImageIcon ("icons/add.png");
		ImageIcon editIcon = new ImageIcon ("icons/edit.png");
		ImageIcon deleteIcon = new ImageIcon ("icons/delete.png");
		ImageIcon searchIcon = new ImageIcon ("icons/search.png");
		ImageIcon coverIcon = new ImageIcon ("icons/upload.png");
		ImageIcon allIcon = new ImageIcon ("icons/refresh.png");
		ImageIcon helpIcon = new ImageIcon ("icons/questionmark.png");
		ImageIcon lendIcon = new ImageIcon ("icons/share.png");
		
		//Setting icons of buttons
		buttons[0].setIcon(addIcon);
		buttons[1].setIcon(editIcon);
		buttons[2].setIcon(deleteIcon);
		buttons[3].setIcon(searchIcon);
		buttons[4].setIcon(coverIcon);
		buttons[5].setIcon(allIcon);
		buttons[6].setIcon(lendIcon);
		buttons[7].setIcon(helpIcon);
		
		//Setting text of buttons
		buttons[0].setToolTipText("Add new book");
		buttons[1].setToolTipText("Edit");
		buttons[2].setToolTipText("Delete book");
		buttons[3].setToolTipText("Find book");
		buttons[4].setToolTipText("Add cover");
		buttons[5].setToolTipText("Show all books");
		buttons[6].setToolTipText("Lend");
		buttons[7].setToolTipText("Help");
		
		//Adding buttons
		add(buttons[5]);
		addSeparator();
		add(buttons[0]);
		add(buttons[1]);
		add(buttons[2]);
		add(buttons[4]);
		addSeparator();
		add(buttons[6]);
		add(buttons[3]);
		add(buttons[7]);
		
		//Visible true
		setVisible(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
				
		Object source = e.getSource();
		
		//All show button
		if (source == buttons[5]) 
			BookList.setDataAtTable();
				
		//Add new button
		if (source == buttons[0]) { 
			// BookWindow keeps its inputs and buttons in static fields that its constructor
			// rebuilds, so these static calls must come after it. The frame's constructor returns
			// at once, so they act on the window just shown.
			new BookWindow();
			BookWindow.clearForms(); //forms are clean
			BookWindow.showAddButtons(); //set visible true for add button 
	
		} 
		else if (source == buttons[1]) { //Edit  button
			new BookWindow();
			// Loads the row selected in the book list into the new window's fields.
			BookWindow.fillingForms(BookList.getModelRow());
			BookWindow.showEditButtons(); //set visiblle true for save button 
		} 
		else if (source == buttons[2]) { //Delete button
			new DeleteWindow();
		} 
		else if (source == buttons[3]) { //Search button
			new SearchWindow();
		} 
		else if (source == buttons[4]) { //BrowseCover button
			// CoverWindow is modal, so this call returns only after its dialog closes.
			new CoverWindow();
		} 
		else if (source == buttons[6]) { //Lend button
			new LendWindow();
		} 
	}
}
