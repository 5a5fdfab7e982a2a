/*
 * Checks that an image picked through the cover dialog is stored in the covers folder under the
 * clicked book's number and then shown in the main window. The test writes files beside the
 * running program, so it runs only when that folder holds just its default image, and its finally
 * block removes every other file it finds there together with the temporary image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

import org.junit.Test;

import MainFrame.BookForm;
import MainFrame.CoverWindow;

public class CoverWindowTest extends LibraryTest {

	/**
	 * Polls up to 200 times, 50 ms apart, for a showing window other than the cover dialog that
	 * holds a file chooser, since the chooser opens in a window of its own.
	 */
	private static JFileChooser showingChooser() throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && !(w instanceof CoverWindow) && !all(w, JFileChooser.class).isEmpty())
					return all(w, JFileChooser.class).get(0);
			Thread.sleep(50);
		}
		throw new AssertionError("no file chooser showing");
	}

	@Test
	public void chosenImageBecomesTheCoverOfTheClickedBookOnASortedList() throws Exception {
		duneAndEmma();
		start();
		// The descending sort puts Emma, the second book inserted, in row 0, so covers/2.png is
		// only written if the clicked view row is mapped to the book's number.
		sortTitlesDescending();
		clickRow(0);
		// Covers are written beside the program: run only where none but the default is there.
		File covers = new File("covers");
		assumeTrue(Arrays.asList(covers.list()).equals(Arrays.asList("default.png")));
		File image = new File("target/red.png");
		BufferedImage red = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics paint = red.getGraphics();
		paint.setColor(Color.RED);
		paint.fillRect(0, 0, 20, 20);
		ImageIO.write(red, "png", image);
		File cover = new File("covers/2.png");
		try {
			clickLater(toolbar("Add cover"));
			CoverWindow dialog = waitFor(CoverWindow.class);
			// The dialog's first button opens the chooser, which blocks, so it is clicked later.
			clickLater(all(dialog, JButton.class).get(0));
			JFileChooser chooser = showingChooser();
			onEdt(() -> {
				chooser.setSelectedFile(image.getAbsoluteFile());
				chooser.approveSelection();
			});
			// Lets the event thread finish handling the approval before the files are checked.
			idle();
			assertTrue(cover.exists());
			// The picked image no longer exists after approval, so the dialog moves it into the
			// covers folder rather than copying it.
			assertFalse(image.exists());
			for (AbstractButton b : all(dialog, AbstractButton.class))
				if ("Add Cover".equals(b.getText()))
					onEdt(b::doClick);
			waitClosed(CoverWindow.class);
			assertEquals(" Emma", BookForm.getFieldText(1));
			Icon icon = null;
			// The cover label is told apart from other labels by an icon 250 pixels wide.
			for (JLabel label : all(window, JLabel.class))
				if (label.getIcon() != null && label.getIcon().getIconWidth() == 250)
					icon = label.getIcon();
			BufferedImage shown = new BufferedImage(250, 330, BufferedImage.TYPE_INT_RGB);
			icon.paintIcon(null, shown.getGraphics(), 0, 0);
			// The icon is painted onto a 250 by 330 image and its centre pixel at (125, 165) must
			// be red.
			assertEquals(Color.RED.getRGB(), shown.getRGB(125, 165));
		} finally {
			for (File written : covers.listFiles())
				if (!written.getName().equals("default.png"))
					written.delete();
			image.delete();
		}
	}
}
