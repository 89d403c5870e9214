/*
 * Hosts each editing view in its own internal frame and keeps two lookup tables: one from view
 * name to frame, one from frame to view. Adding and removing views goes through addView,
 * removeView and removeFrame, which keep both tables in step. Most of these paths also recompute
 * currentSize, which serves as the preferred size so that an enclosing scroll pane can grow with
 * the frames. The pane listens to the window actions and handles them in actionPerformed, and it
 * defers to its VDesktopManager whenever frames are maximized. A nested handler per frame relays
 * frame events to the view and refreshes which actions are enabled through
 * setWindowActionsEnabled.
 */
package com.sun.jpro.vif;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyVetoException;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JViewport;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Acts as an ActionListener for the window actions. It is also a ComponentListener for itself and
 * for every frame it creates, so moving or resizing either one reruns calculateCurrentSize.
 */
public class VDesktopPane extends JDesktopPane implements ActionListener,
                                                          ComponentListener
{
  /**
   * Fetched once for the class and shared by the nested handler; used to show or hide frame
   * controls and to receive re-dispatched resize events.
   */
  private static VShell shell = VShell.getInstance();
  /**
   * Maps each frame to its view; removeFrame(VInternalFrame) uses it to find the view of a frame.
   */
  private Hashtable     viewsTable;
  /**
   * Maps view name to frame, so two views with the same name share one entry and the later put
   * replaces the earlier frame.
   */
  private Hashtable     framesTable;
  /**
   * Returned by getPreferredSize; starts as the screen size until addNotify or
   * calculateCurrentSize replaces it.
   */
  private Dimension     currentSize;
  /*
   * Counter used to offset the default location of new JInternalFrames.
   */
  private int           iFrameCount = 0;

  /**
   * Also installed as the Swing desktop manager; framesAreMaximized reads it, so it must be
   * assigned before anything asks that question.
   */
  private VDesktopManager desktopManager;

  /**
   * Set by the frame handler whenever a frame is activated, and read only by focusChanged.
   */
  private VObjectEditingView currentView;

  /*
   * The maximum number of frames per column or row when tiling.
   * The default is 3.
   */
  private final int maxFramesPerRow    = 3;
  private final int maxFramesPerColumn = 3;

  /*
   * The default size of a JInternalFrame added to the JDesktopPane.
   */
  private final Dimension defaultInternalFrameSize = new Dimension(500, 300);

  /*
   * The default spacing of JInternalFrames added to the JDesktopPane.
   */
  private final int defaultInternalFrameSpacing = 20;


  /**
   * The desktop manager is created before the actions are wired, because setWindowActionsEnabled
   * below already calls framesAreMaximized.
   */
  public VDesktopPane()
  {
    viewsTable  = new Hashtable();
    framesTable = new Hashtable();
    // Stays as a placeholder preferred size until the pane is attached and addNotify takes the
    // parent's size.
    currentSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();


    setDesktopManager(desktopManager = new VDesktopManager(this));

    VAction.CLOSE.addActionListener(this);
    VAction.CLOSE_ALL.addActionListener(this);
    VAction.NEXT_WINDOW.addActionListener(this);
    VAction.PREV_WINDOW.addActionListener(this);
    VAction.TILE_HORIZONTALLY.addActionListener(this);
    VAction.TILE_VERTICALLY.addActionListener(this);
    VAction.CASCADE.addActionListener(this);
    VAction.PACK_ICONS.addActionListener(this);
    VAction.MINIMIZE_WINDOWS.addActionListener(this);
    VAction.ICONIFY_WINDOW.addActionListener(this);
    // Sets each action's initial enabled state from the frame counts, before any view has been
    // added.
    setWindowActionsEnabled();

    // Listening to itself makes a resize of the desktop recompute its size, repack icons and
    // notify the shell.
    addComponentListener(this);
  }


  /**
   * Checks the actions in a fixed order and stops at the first one that sent the event. CLOSE and
   * CLOSE_ALL have an effect here only while frames are maximized.
   */
  public void actionPerformed(ActionEvent evt)
  {
    if (VAction.CLOSE.isEventSourceOf(evt))
    {
      if (framesAreMaximized())
        desktopManager.closeCurrentMaximizedWindow();
    }
    else
    if (VAction.CLOSE_ALL.isEventSourceOf(evt))
    {
      if (framesAreMaximized())
        desktopManager.closeAllMaximizedWindows();
    }
    else
    if (VAction.TILE_HORIZONTALLY.isEventSourceOf(evt))
    {
      tileWindowsHorizontally();
    }
    else
    if (VAction.TILE_VERTICALLY.isEventSourceOf(evt))
    {
      tileWindowsVertically();
    }
    else
    if (VAction.CASCADE.isEventSourceOf(evt))
    {
      cascadeWindows();
    }
    else
    if (VAction.NEXT_WINDOW.isEventSourceOf(evt))
    {
      desktopManager.nextWindow(false);
    }
    else
    if (VAction.PREV_WINDOW.isEventSourceOf(evt))
    {
      desktopManager.prevWindow();
    }
    else
    if (VAction.PACK_ICONS.isEventSourceOf(evt))
    {
      desktopManager.packIcons();
    }
    else
    if (VAction.MINIMIZE_WINDOWS.isEventSourceOf(evt))
    {
      desktopManager.minimizeWindows();
    }
    else
    if (VAction.ICONIFY_WINDOW.isEventSourceOf(evt))
    {
      iconifyWindow();
    }
  }


  /**
   * Keyed by the view name, replacing any frame already stored under that name.
   */
  void addFrame(VObjectEditingView view, VInternalFrame frame)
  {
    framesTable.put(view.getName(), frame);
  }


  /**
   * Once attached, lays out the parent and adopts its size, so the initial preferred size fits the
   * container rather than the screen.
   */
  public void addNotify()
  {
    super.addNotify();
    Container p = getParent();
    if(p != null)
    {
      p.doLayout();
      currentSize = p.getSize();
    }
  }


  /**
   * Throws IllegalArgumentException on a null view. In maximized mode the desktop manager supplies
   * the container; otherwise an existing frame is reused or a new one is built, and the container
   * holding the view is returned.
   */
  Container addView(VObjectEditingView view)
  {
    if (view == null)
      throw new IllegalArgumentException();

    Container frame = null;

    if (framesAreMaximized())
      frame = desktopManager.moveToView(view);
    else
    {
      // In the non-maximized layout, MINIMIZE_WINDOWS is always disabled, which matches
      // setWindowActionsEnabled.
      VAction.MINIMIZE_WINDOWS.setEnabled(false);

      VInternalFrame iFrame = (VInternalFrame) getFrame(view);
      // Reuse needs both a frame stored under the view's name and a reusable view. The early
      // return skips fireViewOpened, so a reused view is not told it opened again.
      if (iFrame != null && view.isReusable())
      {
        view.moveToFront();
        view.setSelected(true);
        return iFrame;
      }


      // Create a new internal frame...
      iFrame = new VInternalFrame(view);
      Icon icon = view.getFrameIcon();
      if (icon != null)
        iFrame.setFrameIcon(icon);
      // One handler per frame binds the frame's events to this pane and to this view.
      iFrame.addInternalFrameListener(new InternalFrameEventHandler(this, view));

      // Inspectors go on the palette layer. Tiling, cascading, calculateCurrentSize, getFrameCount
      // and isEmpty look only at DEFAULT_LAYER, so they ignore inspector frames.
      if  (view.isInspector())
      {
        add(iFrame, JLayeredPane.PALETTE_LAYER);
      }
      else
        add(iFrame, JLayeredPane.DEFAULT_LAYER);
      // Registers the frame in both tables; every removal path has to clear the name entry and,
      // where it can, the frame entry.
      addFrame(view, iFrame);
      viewsTable.put(iFrame, view);
      Container viewPanel = iFrame.getContentPane();
      viewPanel.setLayout(new BorderLayout());
      viewPanel.add(view, BorderLayout.CENTER);


      // A size or location requested by the view overrides the defaults.
      Dimension size = view.getRequestedSize();
      if (size != null)
        iFrame.setSize(size);
      else
        iFrame.setSize(getDefaultSize());

      Point location = view.getRequestedLocation();
      if (location != null)
        iFrame.setLocation(location);
      else
        iFrame.setLocation(getDefaultLocation());
      // The default location is read before this increment, so the first frame lands at (0,0). A
      // count of 3 gives (60,60) and then becomes 4; after the count reaches 9 it wraps back to 0.
      iFrameCount = (iFrameCount + 1) % 10;
      moveToFront(iFrame);

      view.setSelected(true);
      view.moveToFront();


      VMenu.WINDOW.addPicklistItem(view);


      // Listening to each frame means that dragging or resizing it recomputes the desktop size.
      iFrame.addComponentListener(this); 
      // Recomputed after the frame is placed, so the preferred size covers the new frame's bounds.
      calculateCurrentSize();

      frame = iFrame;
      // Shown only after its layer, content, size and location are set.
      iFrame.setVisible(true);
    }
    // Fired on both the maximized path and the new-frame path.
    view.fireViewOpened();

    return frame;
  }


  /**
   * In normal mode, takes the union of the DEFAULT_LAYER frame bounds and measures from the origin
   * to its far corner, but never less than the visible area. For example, frames at (0,0,500,300)
   * and (600,100,400,400) give a union reaching (1000,500); with an 800x600 viewport extent,
   * currentSize becomes 1000x600.
   */
  private void calculateCurrentSize()
  {
    if (!framesAreMaximized())
    {
      Rectangle bounds = null;

      // Find the area of the desktop that the VInternalFrames occupy...
      JInternalFrame iFrames[] = getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER);
      for (int i=0; i<iFrames.length; i++)
      {
        if (bounds == null)
          bounds = iFrames[i].getBounds();
        else
          bounds.add(iFrames[i].getBounds());
      }


      // With no frames, the size falls back to the viewport extent or the parent size, so the pane
      // exactly fills what is visible.
      if (bounds == null)
      {
        Component parent = getParent();
        if (parent instanceof JViewport)
        {
          // The desktop pane is in a scroll pane...
          Dimension viewSize = ((JViewport) parent).getExtentSize();
          currentSize = new Dimension(viewSize.width, viewSize.height);
        }
        else
        {
          // The desktop pane is not in a scroll pane...
          currentSize = parent.getSize();
        }
      }
      else
      {
        // Update the desktop pane size...
        currentSize = new Dimension(bounds.x + bounds.width,
                                    bounds.y + bounds.height);


        // Determine the size of this desktop...
        Container parent = getParent();
        Dimension size = null;
        if (parent instanceof JViewport)
          size = ((JViewport) parent).getExtentSize();
        else
          size = parent.getSize();


        // Calculate the current desktop size...
        currentSize = new Dimension(Math.max(currentSize.width, size.width),
                                    Math.max(currentSize.height, size.height));


        // Let the scroll pane know something changed if this desktop pane
        // it is scrollable...
        parent.doLayout();
      }
    }
    else
    {
      // When maximized, the pane simply fills its parent, and the maximized panels are resized to
      // match.
      currentSize = getParent().getSize();
      desktopManager.resizeMaxPanels(currentSize);
    }
  }


  /**
   * Does nothing while maximized or when DEFAULT_LAYER holds no frames.
   */
  void cascadeWindows()
  {
    if (framesAreMaximized())
      return;


    JInternalFrame iFrames[] = getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER);
    if (iFrames.length == 0)
      return;


    final int windowOffset = 30;


    // Make each window fit cleanly within the cascade...
    int windowWidth  = currentSize.width  / 2;
    // Every frame gets half of currentSize, which may be larger than the visible area if frames
    // extended past it.
    int windowHeight = currentSize.height / 2;


    // Walks the array from the end, so the last element sits at (0,0). With three frames,
    // frames[2] goes to (0,0), frames[1] to (30,30) and frames[0] to (60,60).
    for (int i=iFrames.length-1, cascadeIndex=0; i>=0; i--, cascadeIndex++)
    {
      JInternalFrame iFrame = iFrames[i];
      iFrame.setBounds(cascadeIndex * windowOffset, cascadeIndex * windowOffset, 
                       windowWidth, windowHeight);
    }
    getParent().doLayout();
  }


  public void componentHidden(ComponentEvent evt)
  {
  }

  /**
   * Runs for moves of the desktop and of every frame, since both have this listener.
   */
  public void componentMoved(ComponentEvent evt)
  {
    calculateCurrentSize();
  }

  public void componentResized(ComponentEvent evt)
  {
    calculateCurrentSize();
    if (desktopManager != null)
      desktopManager.packIcons();
    // Re-sends the event with the shell as source and the same event id, so the shell's own
    // component listeners see desktop resizes.
    shell.dispatchEvent(new ComponentEvent(shell, evt.getID()));
  }

  public void componentShown(ComponentEvent evt)
  {
  }



  /**
   * Relays focus to the current view only in maximized mode and only once a view has been
   * activated.
   */
  void focusChanged(boolean isFocused)
  {
    if (currentView == null || !framesAreMaximized())
      return;

    if (isFocused)
      currentView.fireViewActivated();
    else
      currentView.fireViewDeactivated();
  }


  boolean framesAreMaximized()
  {
    return desktopManager.framesAreMaximized();
  }


  /**
   * Since iFrameCount stays between 0 and 9, the default location ranges from (0,0) to (180,180)
   * in steps of 20.
   */
  Point getDefaultLocation()
  {
    return new Point(iFrameCount * defaultInternalFrameSpacing, 
                     iFrameCount * defaultInternalFrameSpacing);
  }


  Dimension getDefaultSize()
  {
    return defaultInternalFrameSize;
  }


  /**
   * Returns null when no frame is stored under the view's name.
   */
  VInternalFrame getFrame(VObjectEditingView view)
  {
    return (VInternalFrame) framesTable.get(view.getName());
  }


  /*
   * Returns the number of JInternalFrames that are attached to the 
   * JDesktopPane's layer DEFAULT_LAYER.
   */
  int getFrameCount()
  {
    return getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER).length;
  }


  /*
   * Returns the number of iconified frames among all frames of
   * the JDesktopPane, in every layer.
   */
  int getIconCount()
  {
    // Counts icons across all layers, so an iconified palette frame alone is enough to enable
    // PACK_ICONS.
    JInternalFrame iFrames[] = getAllFrames();
    int iconCount = 0;
    for (int i=0; i<iFrames.length; i++)
    {
      if (iFrames[i].isIcon())
        iconCount++;
    }

    return iconCount;
  }


  /**
   * Lets an enclosing scroll pane enlarge its scrollable area when frames extend beyond the
   * visible region.
   */
  public Dimension getPreferredSize() 
  {
    return currentSize;
  }


  /**
   * Runs while the frame is closing. With one DEFAULT_LAYER frame it selects element 0; with more
   * it selects element 1, skipping element 0.
   */
  void handleInternalFrameClosing(VObjectEditingView view)
  {
    VShell shell = VShell.getInstance();
    JInternalFrame[] iFrames = getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER);
    if (iFrames.length > 0)
    {
      int i = (iFrames.length == 1) ? 0 : 1;
      // A veto on selection is ignored, and the shell's minimized title is set from that frame
      // regardless.
      try
      {
        iFrames[i].moveToFront();
        iFrames[i].setSelected(true);
      }
      catch (PropertyVetoException ignore)
      {
      }
      shell.setMinimizedTitle(iFrames[i].getTitle());

      VAction.MINIMIZE_WINDOWS.setEnabled(false);

      // Decrements the placement counter but clamps it at 0.
      iFrameCount--;
      if (iFrameCount < 0)
        iFrameCount = 0;
    }


    // Navigator and output views each clear their "Show" toggles and disable their "Attach" items,
    // so the menus match the closed view.
    if (view.isNavigator())
    {
      shell.markNavigationShown(false);

      // "Show Outliner" (toggle) menu items...
      JCheckBoxMenuItem boxes[] = VAction.SHOW_OUTLINER.getCheckBoxes();
      for (int i=0; i<boxes.length; i++)
      {
        boxes[i].setSelected(false);
      }

      // "Attach Outliner" menu items...
      JCheckBoxMenuItem checkBoxes[] = VAction.ATTACH_OUTLINER.getCheckBoxes();
      for (int i=0; i<checkBoxes.length; i++)
      {
        checkBoxes[i].setEnabled(false);
      }
    }
    else
    if (view.isOutput())
    {
      shell.markOutputShown(false);

      // "Show Output" (toggle) menu items...
      JCheckBoxMenuItem boxes[] = VAction.SHOW_OUTPUT.getCheckBoxes();
      for (int i=0; i<boxes.length; i++)
      {
        boxes[i].setSelected(false);
      }

      // "Attach Output" menu items...
      JCheckBoxMenuItem checkBoxes[] = VAction.ATTACH_OUTPUT.getCheckBoxes();
      for (int i=0; i<checkBoxes.length; i++)
      {
        checkBoxes[i].setEnabled(false);
      }
    }
  }


  /**
   * Iconifies only the first selected DEFAULT_LAYER frame. A veto leaves it as it is, and the loop
   * still stops there.
   */
  void iconifyWindow()
  {
    if (framesAreMaximized())
      return;

    JInternalFrame iFrames[] = getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER);
    for (int i=0; i<iFrames.length; i++)
    {
      if (iFrames[i].isSelected())
      {
        try
        {
          iFrames[i].setIcon(true);
        }
        catch (PropertyVetoException ignore)
        {
        }
        break;
      }
    }
  }


  /**
   * Palette-layer frames do not count, so a desktop showing only inspectors reports itself empty.
   */
  boolean isEmpty()
  {
    return getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER).length == 0;
  }


  /**
   * Marking the view reusable makes addView bring an existing frame with that name to the front
   * instead of creating another.
   */
  public void moveToView(VObjectEditingView view)
  {
    view.setReusable(true);
    addView(view);
  }


  /**
   * Clears both tables together with the children so lookups cannot return frames that are no
   * longer attached.
   */
  public void removeAll()
  {
    super.removeAll();
    framesTable.clear();
    viewsTable.clear();
  }


  /**
   * Throws IllegalArgumentException on null. Teardown happens only for frames found in viewsTable,
   * but the size is recalculated in every case.
   */
  void removeFrame(VInternalFrame iFrame)
  {
    if (iFrame == null)
      throw new IllegalArgumentException();

    VObjectEditingView view = (VObjectEditingView) viewsTable.get(iFrame);
    if (view != null)
    {
      iFrameCount--;
      if (iFrameCount <= 0)
        iFrameCount = 0;

      iFrame.removeComponentListener(this); 
      VAction.CLOSE.removeActionListener(iFrame);
      VAction.CLOSE_ALL.removeActionListener(iFrame);

      // Drops the name entry before hiding and removing the frame, and viewsTable is cleared right
      // after.
      removeFrame(view);
      iFrame.setVisible(false);
      viewsTable.remove(iFrame);
      remove(iFrame);
      repaint();
    }
    calculateCurrentSize();
  }


  void removeFrame(VObjectEditingView view)
  {
    framesTable.remove(view.getName());
  }


  /**
   * Throws IllegalArgumentException on null. In maximized mode only the name entry is dropped;
   * otherwise the frame is torn down and another frame is selected.
   */
  void removeView(VObjectEditingView view)
  {
    if (view == null)
      throw new IllegalArgumentException();

    if (framesAreMaximized())
      removeFrame(view);
    else
    {
      VInternalFrame iFrame = getFrame(view);
      if (iFrame != null)
      {

        iFrameCount--;
        if (iFrameCount <= 0)
          iFrameCount = 0;

        iFrame.removeComponentListener(this); 
          VAction.CLOSE.removeActionListener(iFrame);
          VAction.CLOSE_ALL.removeActionListener(iFrame);

        JInternalFrame allFrames[] = getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER);
        // Skips the frame being removed when it is element 0. With [iFrame, A, B], A is selected;
        // with [A, iFrame], A is selected.
        int next = (allFrames.length > 0 && allFrames[0] == iFrame) ? 1 : 0;
        if (allFrames.length > next)
        {
          try
          {
            allFrames[next].setSelected(true);
          }
          catch (PropertyVetoException e)
          {
          }
        }
        else
        {
          // With no other frame left to select, the desktop draws the unfocused border.
          setBorder(VFocusPanel.getFocusBorder(false));
          repaint();
        }
        viewsTable.remove(iFrame);
        iFrame.setVisible(false);
        remove(iFrame);


        repaint();
      }
      // Runs even when no frame was found, so a stale name entry is still cleared.
      removeFrame(view);
      calculateCurrentSize();
    }
  }


  /**
   * The try wraps the whole loop, so the first vetoed frame stops the remaining frames from
   * changing.
   */
  void setAllSelected(boolean allSelected)
  {
    JInternalFrame iFrames[] = getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER);
    try
    {
      for (int i=0; i<iFrames.length; i++)
      {
        iFrames[i].setSelected(allSelected);
      }
    }
    catch (PropertyVetoException ignore)
    {
    }
  }


  /**
   * In maximized mode, counts come from the desktop manager and tiling is off. Otherwise
   * DEFAULT_LAYER frames and icons in all layers are counted. For example, two frames with no
   * icons enable close, tiling, cascade and next/previous, but disable PACK_ICONS.
   */
  void setWindowActionsEnabled()
  {
    if (framesAreMaximized())
    {
      int framesCount = desktopManager.getMaximizedFrameCount();

      VAction.CLOSE.setEnabled(framesCount > 0);
      VAction.CLOSE_ALL.setEnabled(framesCount > 0);

      VAction.TILE_HORIZONTALLY.setEnabled(false);
      VAction.TILE_VERTICALLY.setEnabled(false);
      VAction.CASCADE.setEnabled(false);
      VAction.NEXT_WINDOW.setEnabled(framesCount > 1);
      VAction.PREV_WINDOW.setEnabled(framesCount > 1);
      VAction.PACK_ICONS.setEnabled(false);

      VAction.MINIMIZE_WINDOWS.setEnabled(true);

      // Frame controls are visible only in maximized mode.
      shell.setFrameControlsVisible(true);
    }
    else
    {
      int framesCount = getFrameCount();
      int iconCount   = getIconCount();

      VAction.CLOSE.setEnabled(framesCount > 0);
      VAction.CLOSE_ALL.setEnabled(framesCount > 0);

      VAction.TILE_HORIZONTALLY.setEnabled(framesCount > 1);
      VAction.TILE_VERTICALLY.setEnabled(framesCount > 1);
      VAction.CASCADE.setEnabled(framesCount > 1);
      VAction.NEXT_WINDOW.setEnabled(framesCount > 1);
      VAction.PREV_WINDOW.setEnabled(framesCount > 1);
      VAction.PACK_ICONS.setEnabled(iconCount > 0);

      VAction.MINIMIZE_WINDOWS.setEnabled(false);

      shell.setFrameControlsVisible(false);
    }
  }


  /*
   * This design allows three frames per row. Should the number of
   * frames not fit this pattern, the frames in excess are grown
   * to cover the extra space.
   */
  void tileWindowsHorizontally()
  {
    // Does nothing while maximized or when DEFAULT_LAYER is empty.
    if (framesAreMaximized())
      return;


    JInternalFrame frames[] = getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER);
    if (frames.length == 0)
      return;

    // Fewer than three frames share one row. A remainder of 1 drops to two columns, so four frames
    // make a full 2x2 grid. A remainder of 2 keeps three columns and sets growGap1, so with five
    // frames the last frame spans the final two cells of the second row.
    int maxPerRow = maxFramesPerRow;
    boolean growGap1 = false;
    if (frames.length < maxPerRow)
      maxPerRow = frames.length;
    else
    if (frames.length % maxFramesPerRow == 1)
      maxPerRow--;
    else
    if (frames.length % maxFramesPerRow == 2)
      growGap1 = true;


    // Determine the size of this desktop...
    Container parent = getParent();
    // Tiles fit the visible area, and currentSize is overwritten with it.
    if (parent instanceof JViewport)
    {
      Dimension viewSize = ((JViewport) parent).getExtentSize();
      currentSize = new Dimension(viewSize.width, viewSize.height);
    }
    else
    {
      currentSize = parent.getSize();
    }


    // Calculate the number of windows per row...
    int horizontalCellCount = maxPerRow;


    // Calculate the number of windows per column...
    int verticalCellCount = 
      new Double(Math.ceil((double)frames.length / 
                           (double)horizontalCellCount)).intValue();


    // Calculate the size of each cell...
    int iFrameWidth = new Double(Math.ceil((double)currentSize.width /
                                 (double)horizontalCellCount)).intValue();
    int iFrameHeight = new Double(Math.ceil((double)currentSize.height / 
                                  (double)verticalCellCount)).intValue();


    // Fills row by row from the last array element. Because the row count is the ceiling of frames
    // over columns, the index runs out in the last row, and the break then ends the filling.
    int windowIndex = frames.length-1;
    for (int row = 0; row < verticalCellCount; row++)
    {
      for (int column = 0; column < horizontalCellCount; column++)
      {
        int x = column * iFrameWidth;
        int y = row    * iFrameHeight;
        if (row == verticalCellCount-1 && 
            column == horizontalCellCount-2 && growGap1)
        {
          frames[windowIndex].setBounds(x, y, iFrameWidth*2, iFrameHeight);
        }
        else
          frames[windowIndex].setBounds(x, y, iFrameWidth, iFrameHeight);
        windowIndex--;
        if (windowIndex < 0)
          break;
      }
    }
    // Lets an enclosing scroll pane adjust to the new bounds.
    parent.doLayout();
  }


  /*
   * This design allows three frames per column. Should the number of
   * frames not fit this pattern, the frames in excess are grown
   * to cover the extra space.
   */
  void tileWindowsVertically()
  {
    if (framesAreMaximized())
      return;


    JInternalFrame frames[] = getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER);
    if (frames.length == 0)
      return;

    // Mirrors horizontal tiling with rows and columns swapped. Five frames give three rows and two
    // columns; the second column's last frame spans rows 1 and 2.
    int maxPerCol = maxFramesPerColumn;
    boolean growGap1 = false;
    if (frames.length < maxPerCol)
      maxPerCol = frames.length;
    else
    if (frames.length % maxFramesPerColumn == 1)
      maxPerCol--;
    else
    if (frames.length % maxFramesPerColumn == 2)
      growGap1 = true;


    // Determine the size of this desktop...
    Container parent = getParent();
    if (parent instanceof JViewport)
    {
      Dimension viewSize = ((JViewport) parent).getExtentSize();
      currentSize = new Dimension(viewSize.width, viewSize.height);
    }
    else
    {
      // As in horizontal tiling, the visible area replaces currentSize.
      currentSize = parent.getSize();
    }


    // Calculate the number of windows per column...
    int verticalCellCount = maxPerCol;


    // Calculate the number of windows per row...
    int horizontalCellCount = 
      new Double(Math.ceil((double)frames.length / 
                           (double)verticalCellCount)).intValue();


    // Calculate the size of each cell...
    int iFrameHeight = new Double(Math.ceil((double)currentSize.height / 
                                   (double)verticalCellCount)).intValue();
    int iFrameWidth = new Double(Math.ceil((double)currentSize.width /
                                 (double)horizontalCellCount)).intValue();


    // Fills column by column from the last array element; the second column then holds the
    // remaining frames.
    int windowIndex = frames.length-1;
    for (int column = 0; column < horizontalCellCount; column++)
    {
      for (int row = 0; row < verticalCellCount; row++)
      {
        int x = column * iFrameWidth;
        int y = row    * iFrameHeight;
        if (column == horizontalCellCount-1 && 
            row == verticalCellCount-2 && growGap1)
        {
          frames[windowIndex].setBounds(x, y, iFrameWidth, iFrameHeight*2);
        }
        else
          frames[windowIndex].setBounds(x, y, iFrameWidth, iFrameHeight);
        windowIndex--;
        if (windowIndex < 0)
          break;
      }
    }
    parent.doLayout();
  }


  /**
   * Created once per frame in addView. It reads and writes the outer pane's private desktopManager
   * and currentView fields directly.
   */
  static class InternalFrameEventHandler
    extends InternalFrameAdapter
  {
    private final VDesktopPane desktopPane;        // The JDesktopPane.
    private VObjectEditingView view;       // The View this VInternalFrame 
                                           // contains.


    InternalFrameEventHandler(VDesktopPane desktopPane, VObjectEditingView view)
    {
      this.desktopPane = desktopPane;
      this.view        = view;
    }


    public void internalFrameActivated(InternalFrameEvent evt)
    {
      // Activation reaches the view only when minimizingFrames(true) returns false.
      if (!desktopPane.desktopManager.minimizingFrames(true))
        view.fireViewActivated();

      // Label refresh, action refresh and focus happen only while the shell is visible;
      // currentView is updated regardless.
      if (shell.isVisible())
      {
        view.setLabel(view.getLabel());
        desktopPane.setWindowActionsEnabled();


        JInternalFrame iFrame = (JInternalFrame) evt.getSource();
        iFrame.requestFocus();
      }


      desktopPane.currentView = view;
    }


    public void internalFrameClosed(InternalFrameEvent evt)
    {
      JInternalFrame iFrame = (JInternalFrame) evt.getSource();
      // When the last DEFAULT_LAYER frame is gone, the frame controls are hidden and the border
      // shows the pane as unfocused.
      desktopPane.remove(iFrame);
      if (desktopPane.isEmpty())
      {
        shell.setFrameControlsVisible(false);
        desktopPane.setBorder(VFocusPanel.getFocusBorder(false));

        desktopPane.setWindowActionsEnabled();
        desktopPane.repaint();
      }

      desktopPane.removeFrame(view);

      desktopPane.setWindowActionsEnabled();
    }


    /**
     * A view can veto closing by throwing PropertyVetoException, in which case the closing
     * bookkeeping and action refresh are skipped.
     */
    public void internalFrameClosing(InternalFrameEvent evt)
    {
      try
      {
        view.fireViewClosing();
      }
      catch (PropertyVetoException e)
      {
        return;
      }

      desktopPane.handleInternalFrameClosing(view);

      desktopPane.setWindowActionsEnabled();
    }


    public void internalFrameDeactivated(InternalFrameEvent evt)
    {
      // Mirrors activation: deactivation reaches the view only when minimizingFrames(false)
      // returns false.
      if (!desktopPane.desktopManager.minimizingFrames(false))
        view.fireViewDeactivated();
      desktopPane.setWindowActionsEnabled();
    }


    public void internalFrameDeiconified(InternalFrameEvent evt)
    {
      view.fireViewDeiconified();

      desktopPane.setWindowActionsEnabled();
    }


    public void internalFrameIconified(InternalFrameEvent evt)
    {
      view.fireViewIconified();

      // If no DEFAULT_LAYER frame is reported after iconifying, the border shows the pane as
      // unfocused.
      if (desktopPane.isEmpty())
      {
        desktopPane.setBorder(VFocusPanel.getFocusBorder(false));
        desktopPane.repaint();
      }
      desktopPane.setWindowActionsEnabled();
    }
  }
}
