package MainFrame;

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
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Modal dialog that deletes the book shown in BookForm, then refreshes the list and the form.
 */
public class DeleteWindow extends JDialog implements ActionListener {

	private static final long serialVersionUID = 3318040465511328871L;
	private JTextField book;
	private JButton button;

	public DeleteWindow() {
		//Frame Metadata
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setPreferredSize(new Dimension(400, 130));
		setResizable(false);
		setModal(true);
		setTitle("Delete Window");
		//Creating the text field that names the book, as " Title, Author"
		book = new JTextField(BookForm.getFieldText(1) + "," + BookForm.getFieldText(2)) {
			@Override
			public void setBorder(Border b) {
			}
		};
		Color burrlywood = new Color(222, 184, 135);
		book.setEditable(false);
		book.setPreferredSize(new Dimension(400, 40));
		book.setFont(new Font("Verdana", Font.BOLD, 16));
		book.setBackground(burrlywood);
		book.setForeground(Color.WHITE);
		//Setting image for the button
		button = new JButton("");
		button.setIcon(new ImageIcon("icons/buttons/delete.png"));
		button.setToolTipText("Delete book");
		button.addActionListener(this);
		//Creating containers for objects
		JPanel bookBox = new JPanel();
		bookBox.setLayout(new FlowLayout());
		bookBox.setBackground(Color.WHITE);
		bookBox.add(book);
		JPanel container = new JPanel();
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		container.setBackground(Color.WHITE);
		container.add(bookBox);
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
		//Deletes the book, then selects and shows the first one that remains
		if (source == button) {
			BookForm.deleteEntry();
			BookList.setDataAtTable();
			if (BookList.getRowCount() > 0) {
				BookList.selectRow(0, 0);
				BookForm.fillingForms(BookList.getModelRow());
			}
			this.dispose();
		}

	}
}
