package com.sun.ce.xml;

/**
 * This exception is thrown by the xml document when an error occurs when
 * trying to write it.
 *
 */
public class XWriteException extends Exception
{
	Exception encapsulatedException = null;
	String filename;

	public XWriteException(String filename)
	{
		this.filename = filename;
	}

	/**
	 * Construct an XWriteException for the given file
	 *
	 * @param filename name of the file for which the error was encountered
	 * @param ex encapsulated exception
	 */
	public XWriteException(String filename, Exception ex)
	{
		this.filename = filename;
		this.encapsulatedException = ex;
	}

	/**
	 * Returns the encapsulated exception
	 * @return the original error that was encapsulated. Will be null
	 * if this exception is used with a filename only.
	 */
	public Exception getException()
	{
		return encapsulatedException;
	}

	/**
	 * Get the name of the file that couldn't be written to
	 * @return Filename that de exception was thrown for
	 */
	public String getFilename()
	{
		return filename;
	}

	/**
	 * Return information about the exception
	 * @return String Description of the exception
	 */
	public String toString()
	{
		return "XML writing exception in '" + filename + "'";
	}
}
