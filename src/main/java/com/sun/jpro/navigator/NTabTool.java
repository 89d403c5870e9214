package com.sun.jpro.navigator;

import com.sun.jpro.tif.THandle;
import com.sun.jpro.tif.TIF;
import com.sun.jpro.tif.TTool;

/**
 * An NTab that acts as a TIF tool.
 *
 * <p>
 *
 * The <code>NNavigator</code> of this tab uses the <code>NTIFPublisher</code>
 * as its publisher, both after construction and after startup. On startup the
 * tool registers itself in the TIF registry under its class; connecting the
 * tool shows the tab.
 *
 * <p>
 *
 * This class must be subclassed.
 *
 * <p>
 * See Also: <code>NTab</code>, <code>TTool</code>, <code>THandle</code>
 */
public abstract class NTabTool extends NTab implements THandle, TTool
{
  /**
   * Default constructor, which calls the <code>(NTab)</code> constructor
   *
   * <p>This no-argument constructor calls the three argument constructor with
   * a <code>(null)</code> title replacement <code>(String)</code>,
   * a <code>(null)</code> user <code>(Object)</code> and <code>false</code>.
   */
  private NTabTool()
  {
    super(null,null,false);
  }

  /**
   * Constructor, which calls the <code>(NTab)</code> constructor
   *
   * @param   theName   the replacement name
   * @param   theUserObject  the user object
   * @param   theIsPane   passed on to the <code>(NTab)</code> constructor
   */
  public NTabTool(final String theName, final Object theUserObject,
                   final boolean theIsPane)
  {
    super(theName,theUserObject,theIsPane);

    getNNavigator().setPublisher(NTIFPublisher.getInstance());
  }

  public void connect()
  {
    show();
  }

  public void disconnect()
  {
  }

  public void shutdown()
  {
  }

	/**
	 * Register this tool in the TIF registry and publish through TIF.
	 */
	public void startup()
	{
		TIF.getRegistry().put(getClass(),this);
		
		getNNavigator().setPublisher(NTIFPublisher.getInstance());
	}

}
