/*
 * Modal dialog that takes one shelf name, inserts it into the SHELVES table and then refreshes the
 * open shelf manager's table. The dialog is modal and is made visible in its constructor. As a
 * result, the new ShelveAddWindow() call in ShelveManager does not return until this dialog is
 * disposed, either after the insert and reload have run or when the window is closed.
 */
package VelvoVan;

import Run.DBManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * <h1>This class implements the add new shelf window.</h1>
 * */
public class ShelveAddWindow extends JDialog implements ActionListener{

	private static final long serialVersionUID = 2963426202363568859L;
	private JTextField name;
	/**
	 * This field is static, so each new dialog replaces the shared reference. actionPerformed
	 * compares against whichever button was created last.
	 */
	private static JButton button;
	
	public ShelveAddWindow()
	{
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setPreferredSize(new Dimension(200,110));
		this.setResizable(false);
		this.setModal(true);
		this.setLocationRelativeTo(null);
		this.setTitle("Add Shelf");
		
		name = new JTextField("");
	
		button = new JButton("");
		ImageIcon addIcon = new ImageIcon("icons/buttons/add.png");
		button.setIcon(addIcon);
		name.setPreferredSize(new Dimension(100,30));
		button.setOpaque(true);
		button.setBackground(Color.WHITE);
	
		button.addActionListener(this);
	
		JLabel labelName = new JLabel("Shelf name: ",JLabel.LEFT);
		labelName.setLabelFor(name);
	
		JPanel nameBox = new JPanel();
		nameBox.setLayout(new FlowLayout());
		nameBox.setBackground(Color.WHITE);
		nameBox.add(labelName);
		nameBox.add(name);
	
		
		JPanel buttonBox = new JPanel();
		buttonBox.setLayout(new FlowLayout());
		buttonBox.setBackground(Color.WHITE);
		buttonBox.add(button);
		
		JPanel container = new JPanel();
		container.setLayout(new BoxLayout(container,BoxLayout.Y_AXIS));
		container.setBackground(Color.WHITE);
		container.add(nameBox);
		container.add(buttonBox);
		
		
		this.add(container);
	
		this.pack();
		// This second centering call uses the size that pack just computed; the call made before
		// pack had no real size to center.
		this.setLocationRelativeTo(null);
		this.setVisible(true);
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	
		Object source = e.getSource();
		
		if(source == button)
		{
		 // The row is inserted before ShelveManager.setDataAtTable reloads its static model, so
		 // the new shelf is listed when this dialog closes. The field is not checked, so an empty
		 // name still inserts a shelf.
		 addNewEntry();
		 ShelveManager.setDataAtTable();
		 this.dispose();
		}
		
	}
	
	private void addNewEntry()
	{
		DBManager db = new DBManager();
		StringBuilder builder = new StringBuilder();
		// quotes in the name are doubled so they stay inside the SQL string literal
		builder.append("INSERT INTO SHELVES (NAME) VALUES ('").append(name.getText().replace("'", "''")).append("')");
		db.update(builder.toString());
		
	}
}
