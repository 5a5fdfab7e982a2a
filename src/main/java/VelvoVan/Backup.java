package VelvoVan;

import Run.DBManager;

import javax.swing.JFileChooser;

/**
 * Save dialog that writes a backup of the library, a zip of its database, to the chosen file.
 * Cancel writes nothing.
 */
public class Backup extends JFileChooser {

	private static final long serialVersionUID = -6120433571259372164L;

	public Backup() {
		setDialogTitle("Make backup");
		if (showSaveDialog(null) == APPROVE_OPTION) {
			DBManager db = new DBManager();
			db.backup(getSelectedFile().getPath());
		}
	}
}
