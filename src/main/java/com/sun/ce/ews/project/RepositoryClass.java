/*
 * Supplies one shared navigator director for the Repository class, listing the entries of
 * Repository.childs as its children.
 */
package com.sun.ce.ews.project;

import com.sun.jpro.navigator.NDirector;

final class RepositoryClass extends NDirector
{
    static RepositoryClass instance = new RepositoryClass ();
    static Class repositoryType;
    
    private RepositoryClass ()
    {

	// repositoryType is still null while the static instance is built, so the class is loaded here
	// and cached.
	super (repositoryType != null ? 
	       repositoryType :
	       (repositoryType = 
		loadClass ("com.sun.ce.ews.project.Repository")));
    }

    static Class loadClass (String name)
    {
	try
	{
	    return Class.forName (name);
	}
	catch (ClassNotFoundException e)
	{
	    // Rethrown as an Error so callers handle no checked exception.
	    throw new NoClassDefFoundError (e.getMessage ());
	}
    }
	
    /**
     * Return true if we have any children.
     */
    protected boolean getAllowsChildren (Object parent)
    {
	return Repository.childs.size () > 0;
    }
	
    /**
     * Return the child nodes.
     */
    public Object[] getChildren (Object parent)
    {
	// Empty yields null, not an empty array.
	if (Repository.childs.size () == 0)
	    return null;

	Object []names = new Object[Repository.childs.size ()];
	Repository.childs.copyInto (names);
	return names;
    }

    public static RepositoryClass getInstance ()
    {
	return instance;
    }
}
