package com.sun.jpro.palette;

import com.sun.jpro.vif.VStatusBar;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The abstract base class for all Palettes. Specific palette
 * instances implement this abstract class or one of it's concrete subclasses.
 *
 * A Palette contains a number of PaletteTabs which in turn contain a
 * number of PaletteButtons, each having an associated PaletteItem.
 */
public abstract class Palette extends BasePaletteToolBar implements ActionListener, MouseListener
{
    // PaletteItem instance representing the currently selected palette item
    protected PaletteItem currentlySelectedItem = null;

    // PaletteItem instance representing the prior selected palette item
    protected PaletteItem priorSelectedItem = null;

    // Palette Status Bar to be set/cleared when mouse pointer is moved over a PaletteButton
    private VStatusBar statusBar = null;

    // palette title string displayed in palette tab(s)
    private String title = "";

    // the tabbed pane that will be used for palettes that contain mulitiple tabs.
    private JTabbedPane tabbedPane = new JTabbedPane();

    // the pane displayed in place of the tabbedPane when the palette contains only one tab.
    private PaletteTab tablessPane = null;

    // list that holds all of the tabs currently in this palette
    private Vector tabs = new Vector(15, 10);

    // the parent JPanel that the tabs should be added to
    protected JPanel basePanel = new JPanel();

    // the parent palette's border layout
    protected BorderLayout myBorderLayout = new BorderLayout();

    // is there more then one tab in the palette
    private boolean hasTabs = false;

    // list that will cross reference PaletteItems with buttons and
    // the tabs that they are in.
    private Hashtable paletteItemsTable = new Hashtable(200);

    // containers that are targest of drag&drops
    private Vector dropZones = new Vector();

    // an interface used to make other objects aware of changes in palette state
    private PaletteConnection paletteConnection = null;

    // the char that will be used as the seperator in palette pickle files
    private static char pickleSeparatorChar = '#';

    // the char that will be used as the escape delimiter in palette pickle files
    private static char pickleEscapeChar = '^';

    /**
     * Creates a Palette.
     * The title is set to the default title: the empty String.
     *
     */
    public Palette()
    {
        init();
    }

    /**
     * Creates a Palette with the passed title.
     * This title will be displayed on the tab(s) of the palette.
     */
    public Palette(String title)
    {
        // A null title keeps the empty string, so getTitle never returns null.
        if (title != null)
            this.title = title;

        init();
    }

    /**
     * Called when a PaletteItem represented by the source button is pressed.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();
        if (source instanceof PaletteButton)
        {
            PaletteItem paletteItem = ((PaletteButton)source).getPaletteItem();
            // Pressing the button of the item that is already selected toggles the selection off.
            // Equality is the item's own; BeanPaletteItem compares class names.
            if (paletteItem.equals(currentlySelectedItem))
            {
                releaseSelection();
            }
            else
            {
                selectItem(paletteItem);
            }
        }
    }

    /**
     * Adds a PaletteItem to the Palette. The item will be added to the first
     * tab in the Palette.
     */
    public void addPaletteItem(PaletteItem paletteItem)
    {
    }

    /**
     * Adds a PaletteButton to the PaletteTab. The PaletteButton is associated
     * the PaletteItem paletteItem.
     */
    private PaletteButton addPaletteItem(PaletteItem paletteItem, PaletteTab tab)
    {
        PaletteButton button = new PaletteButton(paletteItem);
        button.addActionListener(this);
        button.addMouseListener(this);
        tab.addPaletteItem(paletteItem, button);

        // get the vector of buttonTabs and if NULL, add a new vector to
        // the hashtable and use it to add the new button and new tab bundle
        Vector vButtonTabs = (Vector)paletteItemsTable.get(paletteItem);
        if (vButtonTabs == null)
        {
            vButtonTabs = new Vector();
            paletteItemsTable.put(paletteItem, vButtonTabs);
        }
        vButtonTabs.addElement(new PaletteButtonTabID(button, tab.getID()));

        return button;
    }

    /**
     * Adds PaletteButton for the PaletteItem paletteItem to the palette tab
     * with the identifier <code>tabID</code>.
     * If PaletteTab having the identifier <code>tabID</code> does not exist in
     * the Palette, then the PaletteButton is not added.
     */
    public void addPaletteItem(PaletteItem paletteItem, String tabID)
    {
        PaletteTab tab = getTab(tabID);
        if (tab == null)
            return;

        this.addPaletteItem(paletteItem, tab);
    }

    /**
     * Adds PaletteButton for the PaletteItem paletteItem to the palette tab
     * with the identifier <code>tabID</code> if there is not allready a button
     * existing for the same PaletteItem and tabID in the Palette.
     * If PaletteTab having the identifier <code>tabID</code> does not exist in
     * the Palette, then the PaletteButton is not added.
     */
    public void addPaletteItemNoDup(PaletteItem paletteItem, String tabID)
    {
        if (paletteItem == null)
            return;

        boolean contained = false;

        PaletteTab tab = getTab(tabID);
        if (tab == null)
            return;

        // Is item in palette?
        Vector vButtonTabs = (Vector)paletteItemsTable.get(paletteItem);
        if (vButtonTabs != null)
        {
            Enumeration list = vButtonTabs.elements();
            while (list.hasMoreElements())
            {
                // Only the tab ID is compared. tabID is non-null here, because getTab found a tab
                // for it.
                if(tabID.equals(((PaletteButtonTabID)list.nextElement()).getTabID()))
                {
                    contained = true;
                    break;
                }
            }
            if (!contained)
                this.addPaletteItem(paletteItem, tab);
            return;
        }
        // The paletteItem was not in palette at all --> add it
        else
        {
            this.addPaletteItem(paletteItem, tab);
        }

    }

    /**
     * Adds Palette items represented by the passed pickled data.
     * Each PaletteItem data line must
     * consist of the keyword <code>PI</code> followed by a
     * palette separator (see getPalleteSeparatorChar())
     * followed by the PaletteItem data unique to the PaletteItem subtype.
     */
    public void addToPalette(String pickleFileName) throws FileNotFoundException
    {
    }

    /**
     * Clears the status bar text.
     */
    private void clearStatus()
    {
        if (statusBar == null)
            return;
        statusBar.clearMessage();
    }

    /**
     * Disables the PaletteItem specified by the parameter <code>paletteItem</code>.
     */
    public void disablePaletteItem(PaletteItem paletteItem)
    {
    }

    /**
     * Performs the PaletteItem instantiation.
     */
    protected Object doInstantiate() throws InstantiationException, IllegalAccessException
    {
        return doInstantiate(null);
    }

    /**
     * Performs the PaletteItem instantiation.
     * This instantiation may require a droplocation. If not NULL, <code>dropLocation</code> is
     * passed from the dropLocation card on the drop event that initiated
     * the instantiation.
     */
    protected Object doInstantiate(Object dropLocation) throws InstantiationException, IllegalAccessException
    {
        Object obj = null;

        // give the PaletteItem a droplocation, if needed.
        if (dropLocation != null)
        {
            // A null drop location selects the no-argument form. For BeanPaletteItem both forms
            // produce the same result.
            obj = currentlySelectedItem.instantiate(dropLocation);
        }
        else
        {
            obj = currentlySelectedItem.instantiate();
        }
        return obj;
    }

    /**
     * Diagnostic method to dump Hashtable
     * cross reference.
     */
    private void dumpHashtable()
    {
        System.out.println ("   Palette.dumpHashtable() -- ENTER -- ");
        System.out.println ("   Palette.dumpHashtable() keys: ");
        Enumeration e = paletteItemsTable.keys();
        while (e.hasMoreElements())
        {
            Object key = e.nextElement();
            System.out.println ("     Palette.dumpHashtable() key: " + ((PaletteItem)key).getClassName());
        }
        System.out.println ("   Palette.dumpHashtable() elements: ");
        e = paletteItemsTable.elements();
        while (e.hasMoreElements())
        {
            Object el = e.nextElement();
            System.out.println ("     Palette.dumpHashtable() element: " + el);
            Vector vbt = (Vector)el;
            for (int i = 0; i < vbt.size(); i++)
            {
                System.out.println ("     Palette.dumpHashtable() inside element: " + ((PaletteButtonTabID)vbt.elementAt(i)).getTabID() + ", " + ((PaletteButtonTabID)vbt.elementAt(i)).getButton());
            }
        }
        System.out.println ("   Palette.dumpHashtable() -- EXIT -- ");
    }

    /**
     * Enables the PaletteItem specified by the parameter <code>paletteItem</code>.
     */
    public void enablePaletteItem(PaletteItem paletteItem)
    {
    }

    /**
     * Gets the maximum size of this component.
     * @see getMinimumSize()
     * @see LayoutManager
     */
    public Dimension getMaximumSize()
    {
        System.out.println ("Palette.getMaximumSize()  -- ENTER -- ");
        return getPreferredSize();
    }

    /**
     * Gets the minimum size of this component.
     * @see getMaximumSize()
     * @see LayoutManager
     */
    public Dimension getMinimumSize()
    {
        System.out.println ("Palette.getMinimumSize()  -- ENTER -- ");
        return getPreferredSize();
    }

    /**
     * Returns an array containing the PaletteItems in this palette instance.
     */
    public PaletteItem[] getPaletteItems()
    {
        int i = 0;
        int count = paletteItemsTable.size();
        Enumeration e = paletteItemsTable.keys();
        // The array holds one entry per distinct item, however many tabs show it, in Hashtable
        // enumeration order.
        PaletteItem[] paletteItems = new PaletteItem[count];

        while (e.hasMoreElements())
        {
            Object key = e.nextElement();
            paletteItems[i++] = (PaletteItem)key;
        }
        return paletteItems;
    }

    /**
     * Returns the filename that will be used to store the pickled palette.
     * Note: The subclass is responsible for returning a filename
     *       that will result in a valid stream for use with the methods
     *       loadPickledPalette() and writePickledPalette()
     */
    protected String getPalettePickleFileName()
    {
        return null;
    }

    /**
     * Gets a BufferedReader that will be used to read in the Palette pickle file.
     */
    protected BufferedReader getPalettePickleFileReader()
    {
        BufferedReader bReader = null;
        try
        {
            // A missing file yields null rather than an exception, so callers must check the
            // reader.
            bReader = new BufferedReader(new InputStreamReader(new FileInputStream(getPalettePickleFileName())));
        }
        catch (FileNotFoundException e)
        {
        }
        return bReader;
    }

    /**
     * Gets a BufferedWriter that will be used to write out the Palette pickle file.
     */
    private BufferedWriter getPalettePickleFileWriter()
    {
        BufferedWriter bWriter = null;
        try
        {
            bWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(getPalettePickleFileName())));
        }
        catch (IOException e)
        {
            System.out.println("Palette.getPalettePickleFileWriter() in catch: " + e);
        }
        return bWriter;
    }

    /**
     * Access to pickle file string escape delimiter character.
     */
    public static char getPickleEscapeChar()
    {
        return pickleEscapeChar;
    }

    /**
     * Access to pickle file string seperator character.
     */
    public static char getPickleSeparatorChar()
    {
        return pickleSeparatorChar;
    }

    /**
     * Gets the preferred size for this palette instance. The Palette preferred size is
     * the tabs preferred size. The tabs preferred size calculation accounts for multiple
     * rows of tabs in palettes that are wider then their containers.
     */
    public Dimension getPreferredSize()
    {
        Dimension d = null;

        if (hasTabs)
        {
            d = tabbedPane.getPreferredSize();
            // Add (rows - 1) times 20 to the height of the tabbed pane
            // preferred size to make room for wrapping tab rows
            d.height += (20 * (tabbedPane.getTabRunCount() - 1));
        }
        else
        {
            d = tablessPane.getPreferredSize();
        }

        return d;
    }

     /**
     * Returns the currently selected PaletteItem. If no PaletteItem is
     * currently selected, returns null
     */
    public PaletteItem getSelectedItem()
    {
        return currentlySelectedItem;
    }

    /**
     * Returns the ID (not the title)
     * of the currently selected palette tab.
     */
    public String getSelectedTabID()
    {
        // In tabless mode the only tab sits at index 0 of tabs.
        int selIndex = hasTabs ? tabbedPane.getSelectedIndex() : 0;

        return getTab(selIndex).getID();
    }
    /**
     * Returns the palette tab located at the index location.
     */
    public PaletteTab getTab(int tabIndex)
    {
        // An index outside the list throws ArrayIndexOutOfBoundsException, unlike getTab(String),
        // which returns null.
        return (PaletteTab)tabs.elementAt(tabIndex);
    }

    /**
     * Returns the palette tab with the identifier tabID. If the palette tab having
     * the identifier does not exist, then NULL is returned.
     */
    public PaletteTab getTab(String tabID)
    {
        PaletteTab tab = null;

        Enumeration e = tabs.elements();
        while (e.hasMoreElements())
        {
            tab = (PaletteTab)e.nextElement();
            // IDs are compared with equals, so a null tabID never matches any tab.
            if (tab.getID().equals(tabID))
            {
                return tab;
            }
        }
        return null;
    }

    /**
     * Returns the index of the palette tab with the identifier tabID.
     * If the palette tab identifier does not exist, then -1 is returned.
     */

    public int getTabNum(String tabID)
    {
        int i = 0;

        Enumeration e = tabs.elements();
        while (e.hasMoreElements())
        {
            PaletteTab aTab = (PaletteTab)e.nextElement();
            if (aTab.getID().equals(tabID))
            {
                return i;
            }
            else
            {
                i++;
            }
        }
        return -1;
    }

    /**
     * Returns the number of rows of palette tabs currently being
     * displayed by the palette.
     */
    public int getTabRunCount()
    {
        int rows = tabbedPane.getTabRunCount();
        System.out.println ("Palette.getTabRunCount(): " + rows);
        return rows;
    }

    /**
     * Returns a PaletteTab array object containing all of the tabs in the active palette.
     */
    public PaletteTab[] getTabs()
    {
        int i = 0;
        int count = tabs.size();
        Enumeration e = tabs.elements();
        PaletteTab[] tabArray = new PaletteTab[count];

        while (e.hasMoreElements())
        {
            Object tab = e.nextElement();
            tabArray[i++] = (PaletteTab) tab;
        }
        return tabArray;
    }

    /**
     * Returns a clone of the Vector containing all of the tabs in the active palette.
     */
    public Vector getTabsV()
    {
        // The clone is shallow. Callers can reorder or shrink the copy without touching tabs, but
        // the PaletteTab objects themselves are shared.
        return (Vector)tabs.clone();
    }

    /**
     * Returns the palette's title which may in fact be the empty String.
     * The title is displayed in the palette's tab(s).
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * Initialize all of the major Palette components
     */
    private void init()
    {
        // setup the inital layout
        setLayout(myBorderLayout);

        Font defaultTabFont = tabbedPane.getFont();
        // The tab font keeps the default family and style, but its size is forced to 10 points.
        Font priorTabFont = new Font(
                                           defaultTabFont.getName(),
                                           defaultTabFont.getStyle(),
                                           10);

        tabbedPane.setFont(priorTabFont);

        basePanel.setLayout(new BorderLayout());
        // basePanel fills the center. Either the single tab or the tabbed pane is placed inside
        // it, never directly in the palette.
        add(basePanel, BorderLayout.CENTER);
        invalidate();
    }

    protected void insertPickledPaletteItem(String pickledData, String tabID)
    {

    }

    public void insertTab(int insertIndex, String title, String tabID)
    {
    }

    /**
     * Inserts PaletteTab having the title <code>title</code> into the palette.
     * The PaletteTab will have the identifier <code>tabID</code>.
     * If a palette tab with the identifier tabID already exists, then no tab will be
     * created and the PaletteTab with the identifier tabID is returned.
     * Returns the PaletteTab added or the existing PaletteTab specified by <code>tabID</code>.
     */
    public PaletteTab insertTab(String tabTitle, String tabID)
    {
        PaletteTab newTab = getTab(tabID);
        if (newTab == null)
        {
            newTab=new PaletteTab(tabTitle, tabID);

            // The first tab goes straight into basePanel without the tabbed pane, so a one-tab
            // palette shows no tab header. The second tab switches to tabbed mode. The new tab is
            // appended to tabs only at the end, so numTabs() here counts the tabs that existed
            // before it.
            if(numTabs() == 0)
            {
                hasTabs = false;
                tablessPane = newTab;
                basePanel.add(tablessPane);
            }
            else
            {
                if(numTabs() == 1)
                {
                    // When switching to tabbed mode, the lone tab is taken out of basePanel and
                    // re-added as index 0 of the tabbed pane before the new tab. This keeps tabbed
                    // pane indices equal to the indices in tabs, which removeTab(int) relies on.
                    hasTabs = true;
                    basePanel.remove(tablessPane);
                    basePanel.setLayout(new BorderLayout());
                    basePanel.add(tabbedPane);
                    PaletteTab pTab = (PaletteTab)tabs.elementAt(0);
                    tabbedPane.addTab(pTab.getTitle(),pTab);
                }
                tabbedPane.addTab(tabTitle,newTab);
            }
            tabs.addElement(newTab);
        }
        return newTab;
    }

    /**
     * Instantiates the current PaletteItem.
     * @param the input event that triggered the instance to be created:
     *        MouseEvents are used to instantiate items dropped directly
     *        into the dropZones. DropTargetDropevents are used to
     *        dropActions that cause a MouseEvent to be dispatched into
     *        a target.
     * @return the instantiated object using the type of event used.
     */
    public Object instantiate(InputEvent ie) throws NoPaletteSelectionException, InstantiationException, IllegalAccessException
    {
        return instantiate(ie, null);
    }

    /**
     * Instantiates the current PaletteItem.
     * @param the input event that triggered the instance to be created:
     *        MouseEvents are used to instantiate items dropped directly
     *        into the dropZones. DropTargetDropevents are used to
     *        dropActions that cause a MouseEvent to be dispatched into
     *        a target.
     * @param doInstantiateParam is a Object that can be passed to the
     *        doInstantiate method to perform context specific
     *        validation. This parameter may be null.
     * @return the instantiated object using the type of event used.
     */
    public Object instantiate(InputEvent ie, Object doInstantiateParam) throws NoPaletteSelectionException, InstantiationException, IllegalAccessException
    {
        // preInstantiate throws before doInstantiate when nothing can be selected, so
        // doInstantiate may dereference currentlySelectedItem. If instantiation throws,
        // postInstantiate is skipped and the selection stays.
        preInstantiate(ie);

        Object obj = doInstantiate(doInstantiateParam);

        postInstantiate(ie);

        return obj;
    }

    /**
     * Returns true if the the InputEvent was generated  in such a way
     * as to effect a continuous item selection.
     */
    protected abstract boolean isExtendSelectModifier(InputEvent ie);


    /**
     * Returns true if a PaletteItem is currently selected.
     */
    public boolean itemIsSelected()
    {
        if (currentlySelectedItem == null)
            return false;
        else
            return true;
    }

    /**
     * Returns true if the passed palette item is the currently slected item in the
     * palette.
     */
    public boolean itemIsSelected(PaletteItem pi)
    {
        if (pi == null)
            return false;
        else
            return pi.equals(currentlySelectedItem);
    }

    /**
     * Returns true if a palette item is currently selected or if the requesting event
     * is capable of selecting the previously selected item.
     */
    public boolean itemIsSelected(InputEvent forwardedEvent)
    {
        // if a current selection exists, return true.
        if (currentlySelectedItem != null)
            return true;

        // This runs only when nothing is selected. An extend-select event restores the previously
        // selected item, so repeated drops can reuse it after a release. If there was no prior
        // item, selectItem(null) leaves the selection empty and false is returned.
        if ((forwardedEvent != null) && (isExtendSelectModifier(forwardedEvent)))
        {
            selectItem(priorSelectedItem);
        }
        // if a selection now exists, return true
        return itemIsSelected();
    }

    /**
     * Loads a pickled palette into memory.
     * PaletteItem and PaletteTab instances are added to the current Palette instances's
     * internal data strucures.
     */
    protected void loadPickledPalette(BufferedReader bReader)
    {
        String line = null;

        try
        {
            while (bReader.ready())
            {
                line = bReader.readLine();
                // Lines starting with '#' are skipped as comments. The field separator is also
                // '#', so a row whose first field begins with it would be skipped too.
                if (line.startsWith("#"))
                {
                    // its a comment, skip it
                }
                else
                {
                    // A row is a keyword token followed by data tokens. "T" rows carry one
                    // tab-data field. "PI" rows carry the tab ID, then the item data. Any other
                    // keyword is ignored.
                    Vector tableRow = SeparatorUtils.stringToTokens(line, getPickleSeparatorChar(), getPickleEscapeChar());
                    String tokenType = (String)tableRow.elementAt(0);
                    if(tokenType.equals("T"))
                    {
                        processPickledTab((String)tableRow.elementAt(1));
                    }
                    else if(tokenType.equals("PI"))
                    {
                        // Element 1 is the tab ID and element 2 the item data, which is the order
                        // writePickledPaletteItem writes them in.
                        processPickledPaletteItem((String)tableRow.elementAt(1), (String)tableRow.elementAt(2));
                    }
                }

            }
        }
        catch (IOException e)
        {
            System.out.println ("Palette.loadPickledPalette() in catch");
        }

    }

    /**
     * Creates a pickled version of this palette in the file named by
     * getPalettePickleFileName. If no pickle file writer can be opened,
     * then no pickled version of the palette will be created.
     */
    public void makePickledPalette()
    {
        // A null writer means the pickle file could not be opened, and nothing is written.
        BufferedWriter bWriter = getPalettePickleFileWriter();

        if (bWriter != null)
        {
            writePickledPalette(bWriter);
            try
            {
                bWriter.close();
            }
            catch (IOException e)
            {
                System.out.println ("Palette.makePickledPalette() IOException closing palette pickle file: " + e.getMessage());
            }
        }
    }

    /**
     * Called when the mouse is clicked on a PaletteButton. Does Nothing.
     */
    public void mouseClicked(MouseEvent me)
    {
        // don't care about MouseClicked action
    }

    /**
     * Called when the mouse cursor enters A PaletteButton. If the event source
     * is not a PaletteButton, no status text will be set. Otherwise the status
     * text is set to the short description of the button's PaletteItem.
     */
    public void mouseEntered(MouseEvent me)
    {
        Object source = me.getSource();
        if(source instanceof PaletteButton)
        {
            PaletteButton pb = (PaletteButton)source;
            PaletteItem paletteItem = pb.getPaletteItem();
            // The status bar shows the item's short description. setStatus ignores the call when
            // no status bar is set.
            setStatus(paletteItem.getShortDescription());
        }
    }

    /**
     * Called when the mouse cursor exits A PaletteButton. Clears the status bar.
     */
    public void mouseExited(MouseEvent me)
    {
        clearStatus();
    }

    /**
     * Called when the mouse cursor is pressed when on a PaletteButton. Does Nothing.
     */
    public void mousePressed(MouseEvent me)
    {
        // don't care about MousePressed actions
    }

    /**
     * Called when the mouse cursor is released when on a PaletteButton. Does Nothing.
     */
    public void mouseReleased(MouseEvent me)
    {
        // don't care about MouseReleased actions
    }

    /**
     * Returns the number of tabs currently in the palette.
     */
    private int numTabs()
    {
        return tabs.size();
    }

    /**
     * Write the PaletteItems in Vector into the palette pickle file.
     */
    private void pickleTabContents(PaletteTab tab, BufferedWriter bWriter) throws IOException
    {
        Enumeration e = null;
        Vector itemsV = null;
        PaletteItem item = null;

        itemsV=tab.getPaletteItemsV();

        for (e=itemsV.elements(); e.hasMoreElements();)
        {
            item = (PaletteItem)e.nextElement();
            writePickledPaletteItem(item, tab, bWriter);
        }
    }

    /**
     * Releases the current selection unless the InputEvent extends the selection.
     */
    protected void postInstantiate(InputEvent ie)
    {
        // Without the extend-select modifier, the selection is released after every instantiation.
        // With it, the item stays selected for the next drop.
        if (isExtendSelectModifier(ie) == false)
        {
            releaseSelection();
        }
    }

    /**
     * Throws a NoPaletteSelectionException if a PaletteItem
     * is not currently selected and the InputEvent passed in was not capable of selecting
     * an item.
     */
    protected void preInstantiate(InputEvent ie) throws NoPaletteSelectionException
    {
        boolean hasItem = (itemIsSelected(ie));

        if (hasItem == false)
        {
            throw new NoPaletteSelectionException();
        }
    }

    /**
     * Inserts a new PaletteItem based on the itemData into the palette tab
     * having the identifier tabID.
     * @see insertPickledPaletteItem ()
     */
    private void processPickledPaletteItem(String tabID, String itemData)
    {
        insertPickledPaletteItem(itemData, tabID);

    }

    /**
     * Inserts a new tab into the palette based on the palette tab data
     * stored as a pickle file.
     */
    private void processPickledTab(String tabData)
    {
        // The tab data is itself a separator-joined string nested inside the row. Its first token
        // is the tab ID and its second the title. An existing ID keeps its current tab and title.
        Vector rowData = SeparatorUtils.stringToTokens(tabData, getPickleSeparatorChar(), getPickleEscapeChar());
        String newTabID = (String)rowData.elementAt(0);
        String newTabTitle = (String)rowData.elementAt(1);
        insertTab(newTabTitle, newTabID);
    }

    /**
     * Registers a <code>Container</code> component as a drop zone whose
     * cursor is set by setDropZonesCursor.
     */
    public void registerDropZone(Container dropZone)
    {
        dropZones.addElement(dropZone);
    }

    /**
     * Notifies listeners that the current PaletteItem slection
     * state has gone to no-item selected.
     */
    public void releaseSelection()
    {
        unselectItem();

        if(paletteConnection != null)
        {
            // Listeners are told only after the selection has been cleared, so they observe the
            // no-selection state.
            paletteConnection.selectionReleased(this);
        }
   }

    /**
     * Removes one or more Palette items represented by the passed pickled data.
     * Each PaletteItem data line must
     * consist of the keyword <code>PI</code> followed by a
     * palette separator (see getPalleteSeparatorChar())
     * followed by the PaletteItem data unique to the PaletteItem subtype.
     */

    public void removeFromPalette(String pickledData) throws FileNotFoundException
    {
    }

    /**
     * Removes PaletteButton(s) containing paletteItem.
     * This is useful for remvoing a PaletteItem from all tabs in
     * the Palette.
     */
    public void removePaletteItem(PaletteItem paletteItem)
    {
    }

    /**
     * Removes PaletteButton with the index location specified.
     */
    public void removePaletteItem(PaletteItem paletteItem, int buttonIndex)
    {
    }

    /**
     * Removes PaletteButton from the palette tab with the identifier tabID.
     * @see removePaletteItem(PaletteItem)
     * @see removePaletteItem(PaletteItem, int)
     */
    public void removePaletteItem(PaletteItem paletteItemToRemove, String tabID)
    {
        PaletteButtonTabID buttonTabID = null;

        if (paletteItemToRemove == null)
        {
            return;
        }

        // Is item in palette?
        Vector vButtonTabs = (Vector)paletteItemsTable.get(paletteItemToRemove);
        if (vButtonTabs != null)
        {
            Enumeration list = vButtonTabs.elements();
            while (list.hasMoreElements())
            {
                buttonTabID = (PaletteButtonTabID)list.nextElement();
                // References are compared first so that null IDs match each other, then the IDs
                // are compared with equals.
                if (buttonTabID.getTabID() == tabID || (tabID != null && tabID.equals(buttonTabID.getTabID())))
                {
                    vButtonTabs.removeElement(buttonTabID);
                    // if there are no elements left for item, remove from hash table handle
                    if(vButtonTabs.isEmpty())
                    {
                        // Dropping an item's entry once its last button is gone keeps
                        // getPaletteItems listing only items that are still shown.
                        paletteItemsTable.remove(paletteItemToRemove);
                    }
                    // remove from the tab model in the view
                    PaletteTab tab = getTab(tabID);
                    tab.removePaletteItem(paletteItemToRemove, buttonTabID.getButton());
                }
            }
        }
    }

    /**
     * Remove the currently selected palette tab.
     */
    public void removeTab()
    {
        // If we have no tab selected condition (when we have no tabs,
        // return doing nothing.
        if (hasTabs)
        {
            // In tabless mode nothing is removed, consistent with removeTab(int) refusing to
            // remove the last tab.
            int removeIndex = tabbedPane.getSelectedIndex();
            removeTab(removeIndex);
        }
        // We have no tabs to remove
        else
        {
            return;
        }
    }

    /**
     * Remove the PaletteTab and all of the PaletteItems belonging to that tab
     * from the Palette
     */
    public void removeTab(int removeIndex)
    {
        getTab(removeIndex);

        // We cannot empty the Palette of tabs,
        // so if numTabs 1 or less, don't remove:
        // -- There is already no tab to remove
        // -- There is only 1 tab left, so leave it be
        if ((numTabs() > 1) && (removeIndex > -1))
        {
            PaletteTab pToRemove = getTab(removeIndex);
            if(pToRemove != null)
            {
                String pTabID = pToRemove.getID();
                // The loop walks a clone, so the removals below cannot change the list it is
                // walking. Each item loses only its button in this tab; its buttons in other tabs
                // remain.
                Enumeration e = ((Vector)pToRemove.getPaletteItemsV().clone()).elements();
                while(e.hasMoreElements())
                {
                    PaletteItem pItemToRemove = (PaletteItem)e.nextElement();
                    removePaletteItem(pItemToRemove, pTabID);
                }

                // Remove the PaletteTab from the tabs vector
                tabs.removeElementAt(removeIndex);

                // remove the tabTab from the TabbedPane
                tabbedPane.removeTabAt(removeIndex);
            }
            else
            {
                return;
            }

            // If we're at a 1 tabbed palette now, then get
            // rid of the tabbedPane, that should be left to
            // the tablessPane and style.
            if(numTabs() == 1)
            {
                // Remove final tab which should be
                // currently displayed
                tabbedPane.removeTabAt(0);

                tablessPane = (PaletteTab)getTabsV().elementAt(0);
                basePanel.remove(tabbedPane);
                basePanel.setLayout (new BorderLayout());
                basePanel.add(tablessPane);
                // JTabbedPane hides the components of unselected tabs, so the surviving tab may
                // still be invisible and has to be shown explicitly.
                tablessPane.setVisible(true);

                // We're no longer a multi-tabbed palette
                hasTabs = false;
             }
         }
        else
        {
            return;
        }
    }

    /**
     * Remove the PaletteTab and all of the PaletteItems
     * belonging to that tab from the Palette
     */
    public void removeTab(String tabID)
    {
        int i = getTabNum (tabID);
        // An unknown tab ID is ignored.
        if (i > -1)
        {
            removeTab(i);
        }
    }

    /**
     * Calls doLayout() (AWT Container method)
     * on each Tab in the Palette.
     */
    private void repackTabs()
    {
        Enumeration e = tabs.elements();
        while(e.hasMoreElements())
        {
            PaletteTab tab = (PaletteTab)e.nextElement();
            tab.doLayout();
        }
    }

    /**
     * Restores the base Layout of the Palette.
     * The base layout consists of the base panel in the center.
     */
    private void resetLayout()
    {
        remove(basePanel);
        setLayout(myBorderLayout);
        add(basePanel,BorderLayout.CENTER);
    }

    /**
     * Diagnostic method to dump
     * cross reference hashtable and
     * items in it.
     */
    public void rollPIs()
    {
         dumpHashtable();
    }

    /**
     * Diagnostic method to dump
     * Vector of Tabs and items in it.
     */
    public void rollTabs()
    {
        PaletteTab[] tabArray = getTabs();
        for(int i = 0; i < tabArray.length; i++)
        {
            System.out.println(tabArray[i].getID() + ", " + tabArray[i].getTitle());
        }
    }

    /**
     * Selects the <code>PaletteItem<code> specified by the to be the currently selected item.
     */
    public void selectItem(PaletteItem paletteItem)
    {
        // Unselecting first clears the old item's buttons and moves it to priorSelectedItem. For
        // example, selecting B while A is selected leaves priorSelectedItem == A.
        unselectItem();
        currentlySelectedItem = paletteItem;
        setItemButtonsState(currentlySelectedItem, true);

        if(paletteConnection != null)
        {
            // Listeners are notified after the buttons show the new selection.
            paletteConnection.selectionTaken(this);
        }
    }

    private void selfCheck()
    {
    }

    /**
     * Sets the default PalattItems for this Palette. Derived classes can
     * can override this method to create different default palettes.
     * The placement of PaletteItems must be via calls on the Palette
     * addPalletteItem routines. These routines create PaletteButtons that
     * contain the PaletteItemsIt consumes.
     * @see addPaletteItem(PaletteItem)
     * @see addPaletteItem(PaletteItem, String tabID)
     */
    public abstract void setDefaultPaletteItems();

    /**
     * Sets the cursor associated with all of the Container dropZones.
     */
    public void setDropZonesCursor(Cursor cursor)
    {
        Enumeration e = dropZones.elements();
        while(e.hasMoreElements())
        {
            Container cont = (Container)e.nextElement();
            cont.setCursor(cursor);
        }
        return;
    }

    /**
     * Sets the selected state of all palette buttons associated with
     * the passed PaletteItem.
     */
    public void setItemButtonsState(PaletteItem pi, boolean selected)
    {
        PaletteButton pb = null;
        PaletteButtonTabID pBTabID = null;

        if (pi == null)
        {
            return;
        }
        // if paletteButtons associated to incoming palette item, get them and set
        // their current state.
        Vector buttonTabElements = (Vector)paletteItemsTable.get(pi);
        if (buttonTabElements != null)
        {
            for(Enumeration e = buttonTabElements.elements(); e.hasMoreElements();)
            {
                pBTabID = (PaletteButtonTabID)e.nextElement();
                pb = pBTabID.getButton();
                // Every button for this item, in every tab, takes the same state.
                pb.setSelected(selected);
            }
        }
    }

    /**
     * Sets the palette connection, that is, this interface is called whenever
     * the palette selection state changes.
     */
    public void setPaletteConnection(PaletteConnection connection)
    {
        paletteConnection = connection;
    }

    /**
     * Sets the status bar text. Currently, no check is performed to determine
     * if the statusBar should be updated based on the mouse event source.
     */
    private void setStatus(String statusText)
    {
        if (statusBar == null)
            return;
        statusBar.setMessage(statusText);
    }

    /**
     * Sets the palette status bar.
     */
    public void setStatusBar(VStatusBar vsb)
    {
        statusBar = vsb;
    }

    /**
     * Toggles on and off the display of text next to the palette item
     * buttons of this Palette and then revalidates the top level
     * ancestor of this instance.
     */
    public void toggleButtonText(boolean onOff)
    {
        PaletteButton button = null;
        PaletteButtonTabID buttonTabID = null;

        Enumeration p = paletteItemsTable.elements();

        while (p.hasMoreElements())
        {
            Vector buttonTabElements = (Vector)p.nextElement();
            if (buttonTabElements != null)
            {
                for (Enumeration e = buttonTabElements.elements(); e.hasMoreElements();)
                {
                    buttonTabID = (PaletteButtonTabID)e.nextElement();
                    button = buttonTabID.getButton();
                    button.toggleButtonText(onOff);
                }
            }
        }
        getTopLevelAncestor().validate();
    }

    /**
     * Toggles on and off the tool tips of the palette item buttons.
     */
    public void toggleToolTips(boolean onOff)
    {
        PaletteButton button = null;
        PaletteButtonTabID buttonTabID = null;

        Enumeration p = paletteItemsTable.elements();

        while (p.hasMoreElements())
        {
            Vector buttonTabElements = (Vector)p.nextElement();
            if (buttonTabElements != null)
            {
                for (Enumeration e = buttonTabElements.elements(); e.hasMoreElements();)
                {
                    buttonTabID = (PaletteButtonTabID)e.nextElement();
                    button = buttonTabID.getButton();
                    button.toggleToolTips(onOff);
                }
            }
        }
    }

    /**
     * Causes the currently selected PaletteItem state to go to no selection.
     */
    public void unselectItem()
    {
        // The buttons are cleared before the reference moves, because setItemButtonsState needs
        // the item that is still current.
        setItemButtonsState(currentlySelectedItem, false);
        priorSelectedItem = currentlySelectedItem;
        currentlySelectedItem = null;
    }

    /**
     * Removes the passed PaletteItem from selection state.
     * If PaletteItem in question is currently selected, then it
     * is unselected. If not, this method is a noop.
     */
    public void unselectItem(PaletteItem pi)
    {
        // A null item never counts as selected, so this call then does nothing.
        boolean sameItem = itemIsSelected(pi);

        if (sameItem)
        {
            unselectItem();
        }
    }

    /**
     * Writes each PaletteItem and PaletteTab instance that comprises the palette to the
     * palette pickle file.
     */
    private void writePickledPalette(BufferedWriter bWriter)
    {
        Enumeration e = null;
        PaletteTab tab = null;

        // Send Tab then contents to the pickle file
        for (e = tabs.elements(); e.hasMoreElements();)
        {
            // Each tab row is written before that tab's items, so on loading the tab already
            // exists when the items name it by ID.
            tab = (PaletteTab)e.nextElement();
            try
            {
                writePickledTab(tab, bWriter);
                pickleTabContents(tab, bWriter);
            }
            catch (IOException ioe)
            {
                System.out.println ("Palette.writePickledPalette() IOException: " + ioe.getMessage());
                // Writing stops at the first IOException. The file then holds only the rows
                // written before it, and makePickledPalette still closes the writer.
                break;
            }
        }
    }

    /**
     * Writes a character representation of the parameter <code>PaletteItem</code>
     * that can be used to recreate the <code>PaletteItem</code>.
     */
    private void writePickledPaletteItem(PaletteItem item, PaletteTab tab, BufferedWriter bWriter) throws IOException
    {
        String dataRowText = null;
        String pitem = null;
        Vector dataRowElements = new Vector(3);
        String keyword = "PI";

        pitem = item.writePaletteItem();
        dataRowElements.addElement(keyword);
        dataRowElements.addElement(tab.getID());
        dataRowElements.addElement(pitem);

        // Convert tokens to character stream
        dataRowText = SeparatorUtils.tokensToString(dataRowElements, getPickleSeparatorChar(), getPickleEscapeChar());
        bWriter.write(dataRowText);
        bWriter.newLine();
    }

    /**
     * Write a <code>PaletteTab</code> instance to the palette pickle file.
     */
    private void writePickledTab(PaletteTab tab, BufferedWriter bWriter) throws IOException
    {
        String dataRowText = null;
        String keyword = "T";
        Vector dataRowElements = new Vector(2);

        // makePickleString must produce text that processPickledTab can split into an ID followed
        // by a title.
        String tabData = tab.makePickleString();
        dataRowElements.addElement(keyword);
        dataRowElements.addElement(tabData);

        // Convert tokens to character stream
        dataRowText = SeparatorUtils.tokensToString(dataRowElements, getPickleSeparatorChar(), getPickleEscapeChar());
        bWriter.write(dataRowText);
        bWriter.newLine();
    }

    /**
     * Class used to maintain the relationship between
     * a PaletteButton and the identifier of the palette tab the
     * button is in.
     */
    private class PaletteButtonTabID
    {
        PaletteButton button;
        String tabID;

        /**
         * The tab is stored by ID, not as an object, so lookups go through getTab(tabID).
         */
        public PaletteButtonTabID(PaletteButton pButton, String tabID)
        {
            setButton(pButton);
            setTabID(tabID);
        }
        public PaletteButton getButton()
        {
            return button;
        }
        public String getTabID()
        {
            return tabID;
        }
        public void setButton(PaletteButton newButton)
        {
            button = newButton;
        }
        public void setTabID(String newTabID)
        {
            tabID = newTabID;
        }
    }
}
