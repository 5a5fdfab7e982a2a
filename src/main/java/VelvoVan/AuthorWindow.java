/*
 * Shows a modal information dialog whose fixed text sits in read-only, borderless text fields. The
 * fields are stacked top to bottom as title, author, version, last update and year, with an OK
 * button underneath. The constructor builds, sizes, centres and shows the dialog in one go.
 * Because the dialog is modal, the setVisible call blocks, so creating an instance returns only
 * after the user closes it with OK or the window's close control.
 */
package VelvoVan;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

/**
 * Acts as its own listener, so clicks on the OK button come back to actionPerformed.
 */
public class AuthorWindow extends JDialog implements ActionListener {

    private static final long serialVersionUID = 5926715907303765985L;
    private JTextField author;
    private JTextField version;
    private JTextField name;
    private JTextField year;
    private JTextField update;
    private JButton okButton;

    public AuthorWindow() {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);
        setResizable(true);
        setPreferredSize(new Dimension(300, 270));
        JLabel _author = new JLabel("Author: ", SwingConstants.LEFT);
        JLabel _version = new JLabel("Version: ", SwingConstants.LEFT);
        JLabel _update = new JLabel("Last Update:  ", SwingConstants.LEFT);
        // The anonymous subclass overrides setBorder with an empty body, so every border,
        // including the one the look and feel installs while the field is built, is dropped and
        // the field reads like plain text; the same override is repeated for each field below.
        author = new JTextField(" Alex Morgan") {
            @Override
            public void setBorder(Border border) {
            }
        };
        version = new JTextField(" 0.1 Alpha") {
            @Override
            public void setBorder(Border border) {
            }
        };
        name = new JTextField("liBook") {
            @Override
            public void setBorder(Border border) {
            }
        };
        year = new JTextField(" \u00a9 2013") {
            @Override
            public void setBorder(Border border) {
            }
        };
        update = new JTextField(" 31.08.2013") {
            @Override
            public void setBorder(Border border) {
            }
        };
        Color burrlywood = new Color(222, 184, 135);
        _author.setLabelFor(author);
        _version.setLabelFor(version);
        _update.setLabelFor(update);
        // All five fields are read-only, so their text can be selected and copied but not changed.
        name.setEditable(false);
        author.setEditable(false);
        version.setEditable(false);
        year.setEditable(false);
        update.setEditable(false);
        Font font = new Font("Verdana", Font.BOLD, 14);
        name.setFont(font);
        name.setForeground(Color.WHITE);
        // The 300 pixel width matches the dialog's preferred width, so the coloured title strip
        // spans the whole dialog.
        name.setPreferredSize(new Dimension(300, 30));
        name.setBackground(burrlywood);
        // The title is centred across its 300 pixel width.
        name.setHorizontalAlignment(SwingConstants.CENTER);
        okButton = new JButton("OK");

        JPanel nameBox = new JPanel();
        nameBox.setLayout(new FlowLayout());
        nameBox.setBackground(Color.WHITE);
        nameBox.add(name);

        JPanel yearBox = new JPanel();
        yearBox.setLayout(new FlowLayout());
        yearBox.setBackground(Color.WHITE);
        yearBox.add(year);

        JPanel authorBox = new JPanel();
        authorBox.setLayout(new FlowLayout());
        authorBox.setBackground(Color.WHITE);
        authorBox.add(_author);
        authorBox.add(author);

        JPanel versionBox = new JPanel();
        versionBox.setLayout(new FlowLayout());
        versionBox.setBackground(Color.WHITE);
        versionBox.add(_version);
        versionBox.add(version);

        JPanel updateBox = new JPanel();
        updateBox.setLayout(new FlowLayout());
        updateBox.setBackground(Color.WHITE);
        updateBox.add(_update);
        updateBox.add(update);

        JPanel buttonBox = new JPanel();
        buttonBox.setLayout(new FlowLayout());
        buttonBox.setBackground(Color.WHITE);
        buttonBox.add(okButton);

        JPanel container = new JPanel();
        // The Y axis BoxLayout stacks the row panels in the order they are added, and each row's
        // FlowLayout centres its label and field.
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        container.setBackground(Color.white);
        container.add(nameBox);
        container.add(authorBox);
        container.add(versionBox);
        container.add(updateBox);
        container.add(yearBox);
        container.add(buttonBox);
        // The listener must be registered before setVisible below, because for a modal dialog that
        // call does not return until the dialog closes.
        okButton.addActionListener(this);
        this.add(container);
        // pack uses the preferred size set on the dialog above, giving a 300 by 270 window, and
        // passing null to setLocationRelativeTo centres it on the screen.
        this.pack();
        this.setLocationRelativeTo(null);
        this.setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Only the OK button is registered, and the source check keeps any other event source from
        // closing the dialog.
        if (source == okButton) {
            this.dispose();
        }
    }

}
