package Run;

import MainFrame.MainWindow;

import javax.swing.SwingUtilities;

/**
 * Starts liBook: creates the tables where they are missing, then opens the main window.
 */
public class Main {

	public static void main(String[] args) {
		new DBManager().update("RUNSCRIPT FROM 'classpath:/schema.sql'");
		SwingUtilities.invokeLater(MainWindow::new);
	}
}
