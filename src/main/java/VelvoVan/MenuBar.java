/*
 * Builds the application's top menu bar with File, Sorter, Tools and Help menus, and sends every
 * item's click to one listener, this bar itself. The constructor creates the items, registers this
 * bar as the listener on each one, attaches icons and fills the menus. actionPerformed matches the
 * event source by identity against the fields. It then either calls static methods on
 * SearchWindow, BookList and BookWindow, or opens a new window such as DeleteWindow, LendManager,
 * ShelveManager, StatWindow or Backup. The genre items are radio items in one shared group, so
 * choosing a genre clears the previous choice.
 */
package VelvoVan;

import MainFrame.BookList;
import MainFrame.BookWindow;
import MainFrame.CoverWindow;
import MainFrame.DeleteWindow;
import MainFrame.LendWindow;
import MainFrame.SearchWindow;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**<h1> This class implements the menu bar of the program.</h1>
 * */
public class MenuBar extends JMenuBar implements ActionListener
{
	private static final long serialVersionUID = -2095136277753179215L;
	
	/**
	 * The menus and items are kept as fields so that actionPerformed can compare the event source
	 * against them. genres is a submenu that is placed inside the Sorter menu, not on the bar.
	 */
	private JMenu file,filter,genres,tools,help;
	private JMenuItem newBook,edit,delete,addCover,search,backup,lend,showLend,showAll,showRead,showUnread,author,findHelp,facebook,buy,checkVersion,lendManager,statistics,shelfs;
	/**
	 * Each radio item sends one fixed genre string to SearchWindow.genreFilter in actionPerformed.
	 */
	private JRadioButtonMenuItem biography,business,comics,crime,fantasy,fiction,history,comedy,mystery,nonfiction,philosophy,poetry,psychology,romance,scienceFiction,thriller,travel;
	 
	/**
	 * This runs after the superclass has painted, so the white fill covers the burlywood
	 * background set in the constructor. Only the bottom pixel row, which getHeight() - 1 leaves
	 * out, keeps what the superclass drew there.
	 */
	@Override
	protected void paintComponent(Graphics g)  //set the background color
	{
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;
		g2d.setColor(Color.WHITE);
		g2d.fillRect(0, 0, getWidth(), getHeight() - 1);
	}

	 /**
	  * Builds the File, Sorter, Tools and Help menus. This bar is the listener for every item.
	  */
	 public MenuBar()  //constructor
	{   
		 // A frame lays out its menu bar using the preferred height, so 20 fixes the bar's height.
		 // The width of 1000 is only a preference, because the frame decides the real width.
		 this.setPreferredSize(new Dimension(1000,20));
		 // Radio items only exclude each other through this group. If they were only added to the
		 // menu, several genres could stay checked at once.
		 ButtonGroup genreGroup = new ButtonGroup();  //group of all genres 
		 biography = new JRadioButtonMenuItem("Biography");
		 business = new JRadioButtonMenuItem("Business");
		 comics = new JRadioButtonMenuItem("Comics");
		 crime = new JRadioButtonMenuItem("Crime");
		 fantasy = new JRadioButtonMenuItem("Fantasy");
		 fiction = new JRadioButtonMenuItem("Fiction");
		 history = new JRadioButtonMenuItem("History");
		 comedy = new JRadioButtonMenuItem("Comedy");
		 mystery = new JRadioButtonMenuItem("Mystery");
		 nonfiction = new JRadioButtonMenuItem("Non-fiction");
		 philosophy = new JRadioButtonMenuItem("Philosophy");
		 poetry = new JRadioButtonMenuItem("Poetry");
		 psychology = new JRadioButtonMenuItem("Psychology");
		 romance = new JRadioButtonMenuItem("Romance");
		 scienceFiction = new JRadioButtonMenuItem("Science-Fiction");
		 thriller = new JRadioButtonMenuItem("Thriller");
		 travel = new JRadioButtonMenuItem("Travel");
		 
		 
		 newBook = new JMenuItem("Add new book");
		 edit = new JMenuItem("Edit");
		 delete = new JMenuItem("Delete");
		 addCover = new JMenuItem("Add cover");
		 search = new JMenuItem("Find book");
		 backup = new JMenuItem("Make backup");
		 lend = new JMenuItem("Lend");
		 lendManager = new JMenuItem("Lend Manager");
		 showLend = new JMenuItem("Show Lend");
		 showAll = new JMenuItem("Show All");
		 showRead = new JMenuItem("Show Read");
		 showUnread = new JMenuItem("Show Unread");
		 genres = new JMenu("Genres");
		 tools = new JMenu("Tools");
		 statistics = new JMenuItem("Statistics");
		 shelfs = new JMenuItem("Shelves");
		 author = new JMenuItem("About");
		 findHelp = new JMenuItem("Find help");
		 facebook = new JMenuItem("Find on Facebook");
		 buy = new JMenuItem("Buy license");
		 checkVersion = new JMenuItem("Check updates");
		 
		 // Icon paths are relative to the working directory and use / separators. A
		 // missing file does not throw; the item just shows no image.
		 ImageIcon fbIcon = new ImageIcon("icons/facebook.png");
		 facebook.setIcon(fbIcon);
		 
		 genreGroup.add(biography);//add all the genres to the group
		 genreGroup.add(business);
		 genreGroup.add(comics);
		 genreGroup.add(crime);
		 genreGroup.add(fantasy);
		 genreGroup.add(fiction);
		 genreGroup.add(history);
		 genreGroup.add(comedy);
		 genreGroup.add(mystery);
		 genreGroup.add(nonfiction);
		 genreGroup.add(philosophy);
		 genreGroup.add(poetry);
		 genreGroup.add( psychology);
		 genreGroup.add(romance);
		 genreGroup.add(scienceFiction);
		 genreGroup.add(thriller);
		 genreGroup.add(travel);
		 
		 // The menu lists the genres alphabetically, and this order differs from the group order.
		 // That has no effect, because only membership in genreGroup matters.
		 genres.add(biography);
		 genres.add(business);
		 genres.add(comedy);
		 genres.add(comics);
		 genres.add(crime);
		 genres.add(fantasy);
		 genres.add(fiction);
		 genres.add(history);
		 genres.add(mystery);
		 genres.add(nonfiction);
		 genres.add(philosophy);
		 genres.add(poetry);
		 genres.add(psychology);
		 genres.add(romance);
		 genres.add(scienceFiction);
		 genres.add(thriller);
		 genres.add(travel);
		 
		 // Without this registration an item still shows and can be chosen, but actionPerformed
		 // never sees it. A new item therefore needs both a line here and a branch in
		 // actionPerformed.
		 biography.addActionListener(this);  //set the action of each genres
		 business.addActionListener(this);
		 comics.addActionListener(this);
		 crime.addActionListener(this);
		 fantasy.addActionListener(this);
		 fiction.addActionListener(this);
		 history.addActionListener(this);
		 comedy.addActionListener(this);
		 mystery.addActionListener(this);
		 nonfiction.addActionListener(this);
		 philosophy.addActionListener(this);
		 poetry.addActionListener(this);
		 psychology.addActionListener(this);
		 romance.addActionListener(this);
		 scienceFiction.addActionListener(this);
		 thriller.addActionListener(this);
		 travel.addActionListener(this); 
		
		 backup.addActionListener(this);  //set the action listener for all of them
		 statistics.addActionListener(this);
		 shelfs.addActionListener(this);
		 
		 showLend.addActionListener(this);
		 showAll.addActionListener(this);
		 showRead.addActionListener(this);
		 showUnread.addActionListener(this);
		 
		 newBook.addActionListener(this);
		 edit.addActionListener(this);
		 delete.addActionListener(this);
		 addCover.addActionListener(this);
		 lend.addActionListener(this);
		 lendManager.addActionListener(this);
		 search.addActionListener(this);
		 
		 author.addActionListener(this);
		 findHelp.addActionListener(this);
		 facebook.addActionListener(this);
		 buy.addActionListener(this);
		 checkVersion.addActionListener(this);
		 
		 file = new JMenu("File");  //create all MenuBar's menu
		 filter = new JMenu("Sorter");
		 help = new JMenu("Help");
		 
		
		 ImageIcon addIcon = new ImageIcon("icons/menu/add.png");  //add icons
		 ImageIcon backupIcon = new ImageIcon("icons/menu/save.png");
		 ImageIcon editIcon = new ImageIcon("icons/menu/edit.png");
		 ImageIcon lendIcon = new ImageIcon("icons/menu/share.png");
		 ImageIcon deleteIcon = new ImageIcon("icons/menu/delete.png");
		 ImageIcon coverIcon = new ImageIcon("icons/menu/upload.png");
		 
		 backup.setIcon(backupIcon);
		 newBook.setIcon(addIcon);
		 edit.setIcon(editIcon);
		 lend.setIcon(lendIcon);
		 addCover.setIcon(coverIcon);
		 delete.setIcon(deleteIcon);
	   
		 file.add(backup); //add the items to the file menu
         file.addSeparator();
         file.add(newBook);
         file.add(edit);
         file.add(addCover);
         file.add(lend);
		 file.addSeparator();
		 file.add(delete);
		 
		 ImageIcon showIcon = new ImageIcon("icons/menu/refresh.png");
		 showAll.setIcon(showIcon);
		 
		 filter.add(showAll);  //add the items to the filter menu
		 filter.addSeparator();
		 // Because the genres submenu sits inside Sorter, the genre radio items appear one level
		 // down.
		 filter.add(genres);
		 filter.add(showRead);
		 filter.add(showUnread);
		 filter.add(showLend);
		 
		 ImageIcon searchIcon = new ImageIcon("icons/menu/search.png");
		 ImageIcon lendMaIcon = new ImageIcon("icons/menu/share.png");
		 ImageIcon shelveIcon = new ImageIcon("icons/menu/folder.png");
		 ImageIcon statIcon = new ImageIcon("icons/menu/i.png");
		 
		 search.setIcon(searchIcon);
		 lendManager.setIcon(lendMaIcon);
		 shelfs.setIcon(shelveIcon);
		 statistics.setIcon(statIcon);
		 
		 tools.add(search);  //add the items to the tool menu
		 tools.addSeparator();
		 tools.add(lendManager);
		 tools.add(shelfs);
		 tools.addSeparator();
		 tools.add(statistics);
		 
		 
		 ImageIcon helpIcon = new ImageIcon("icons/menu/questionmark.png");
		 findHelp.setIcon(helpIcon);
		 help.add(findHelp);//add the items to the help menu
		 help.addSeparator();
		 help.add(facebook);
		 help.add(buy);
		 help.add(checkVersion);
		 help.addSeparator();
		 help.add(author);
		 
		 // burlywood is set as both background and foreground. setOpaque(true) makes the
		 // superclass paint that background before paintComponent draws white over it.
		 Color burrlywood = new Color(222,184,135);//select the background color
		 
		 this.setOpaque(true);
		 this.setBackground(burrlywood);
		 this.setForeground(burrlywood);
		
		 this.add(file);//set the MenuBar
		 this.add(filter);
		 this.add(tools);
		 this.add(help);
		 
		 this.setVisible(true);//make it visible
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// Dispatch uses reference equality against the fields, and the first matching branch wins.
		// The strings passed to genreFilter are written out separately from the menu labels, so
		// renaming a label does not change what gets filtered.
		Object source = e.getSource();//get the item that fired the event
		if(source == biography)
		{
			SearchWindow.genreFilter("Biography");
		}
		else if(source == business)
		{
			SearchWindow.genreFilter("Business");
		}
		else if(source == comics)
		{
			SearchWindow.genreFilter("Comics");
		}
		else if(source == crime)
		{
			SearchWindow.genreFilter("Crime");
		}
		else if(source == fantasy)
		{
			SearchWindow.genreFilter("Fantasy");
		}
		else if(source == fiction)
		{
			SearchWindow.genreFilter("Fiction");
		}
		else if(source == history)
		{
			SearchWindow.genreFilter("History");
		}
		else if(source == comedy)
		{
			SearchWindow.genreFilter("Comedy");
		}
		else if(source == mystery)
		{
			SearchWindow.genreFilter("Mystery");
		}
		else if(source == nonfiction)
		{
			SearchWindow.genreFilter("Non-fiction");
		}
		else if(source == philosophy)
		{
			SearchWindow.genreFilter("Philosophy");
		}
		else if(source == poetry)
		{
			SearchWindow.genreFilter("Poetry");
		}
		else if(source == psychology)
		{
			SearchWindow.genreFilter("Psychology");
		}
		else if(source == romance)
		{
			SearchWindow.genreFilter("Romance");
		}
		else if(source == scienceFiction)
		{
			SearchWindow.genreFilter("Science Fiction");
		}
		else if(source == thriller)
		{
			SearchWindow.genreFilter("Thriller");
		}
		else if(source == travel)
		{
			SearchWindow.genreFilter("Travel");
		}
		else if(source == showRead)
		{
			// The read filters pass the value "Yes" or "No" together with the name "Read". Show
			// Lend further down calls the same helper with "Lend".
			SearchWindow.findItem("Yes","Read");
		}
		else if(source == showUnread)
		{
			SearchWindow.findItem("No","Read");
		}
		else if(source == showAll)
		{
			BookList.setDataAtTable();
		}
		else if(source == author)
		{
			new AuthorWindow();
		}
		else if(source == facebook)
		{
			try {
				// If the URI is malformed or the browser fails, the error is only printed to the
				// error stream. Nothing is shown to the user, and the menu stays usable.
				Desktop.getDesktop().browse(new URI("http://www.facebook.com"));
			} catch (URISyntaxException | IOException e1) {
				e1.printStackTrace();
			}
		}
		else if(source == newBook)
		{
			// As the toolbar's buttons: a cleared window with its add button
			new BookWindow();
			BookWindow.clearForms();
			BookWindow.showAddButtons();
		}
		else if(source == edit)
		{
			// The window is built first. Then its static methods fill the form from the row index
			// that BookList.getModelRow() returns, and switch the window to its edit buttons.
			new BookWindow();
			BookWindow.fillingForms(BookList.getModelRow());
			BookWindow.showEditButtons();
		}
		else if(source == delete)
		{
			new DeleteWindow();
		}
		else if(source == addCover)
		{
			new CoverWindow();
		}
		else if(source == lend)
		{
			new LendWindow();
		}
		else if(source == lendManager)
		{
			// These windows, like AuthorWindow above, are created only for their side effects, and
			// the returned objects are not kept.
			new LendManager();
		}
		else if(source == search)
		{
			new SearchWindow();
		}
		else if(source == showLend)
		{
			SearchWindow.findItem("","Lend");
		}
		else if(source == shelfs)
		{
			new ShelveManager();
		}
		else if(source == statistics)
		{
			new StatWindow();
		}
		else if(source == backup)
		{
			new Backup();
		}
	}
}
