/*
 * Writes a readable trace of notifier and registry activity to a single PrintWriter, which either
 * constructor builds around the caller's stream or writer. Each callback prints a header line made
 * from toString plus the callback name. It then prints tab-indented name="value" lines for its
 * arguments and flushes. Null arguments appear as the text null, because StringBuffer.append
 * renders a null object that way. close and flush act directly on the shared writer, and close
 * also closes the stream or writer given to the constructor.
 */
package com.sun.jpro.tif;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * <p>TLogger implements debugging functionality for TIF. Since Tool Integration Framework
 * message publication and subscription member methods implement auditing and
 * debugging "hooks", this class simply implements these interfaces and then
 * writes out trace information to the specified stream or writer.</p>
 *
 */
public class TLogger implements TNotifierTraceListener, TRegistryTraceListener {

   /**
    * The only output target. Every trace method writes here and then flushes, because this
    * PrintWriter is created without automatic flushing.
    */
   private PrintWriter out;
   /**
    * A double-quote character that closes each quoted value and opens most of them. Some labels,
    * such as "\t\tevent=\"", already contain their opening quote.
    */
   private static final char c = '"';

/**
 * <p>Creates a new TLogger instance bound to the specified OutputStream.</p>
 *
 * @param stream OutputStream to be used for trace output.
 *
 * @throws IllegalArgumentException if the parameter is <code>null</code>.
 */
   public TLogger (final OutputStream stream) {
      // This check fails fast at construction, so a null stream is reported here rather than on
      // the first trace call.
      if (stream == null)
            throw new IllegalArgumentException("null == stream");
      // PrintWriter(OutputStream) adds its own buffering and character encoding, so no extra
      // BufferedWriter is needed on this path.
      out = new PrintWriter(stream);
   }

/**
 * <p>Creates a new TLogger instance bound to the specified Writer.</p>
 *
 * @param writer Writer to be used for trace output.
 *
 * @throws IllegalArgumentException if the parameter is <code>null</code>.
 */
   public TLogger(Writer writer) {
      if (writer == null)
            throw new IllegalArgumentException("null == writer");
         // A writer that is already buffered is used as it is, so output is not buffered twice.
         // Any other writer is wrapped in a BufferedWriter.
         if (writer instanceof BufferedWriter) {
      out = new PrintWriter(writer);
      } else {
      out = new PrintWriter(new BufferedWriter(writer));
      }
   }

   /**
    * Closing the PrintWriter also closes the stream or writer passed to the constructor.
    */
   public void close() {
      out.close();
   }

   public void flush() {
      out.flush();
   }

   /**
    * Gives the prefix of every header line. For TLogger itself, traceGet prints "--------
    * com.sun.jpro.tif.TLogger:traceGet:". Because getClass is used, a subclass prints its own
    * name.
    */
   public String toString() {
      return new StringBuffer().append("-------- ")
    	                       .append(getClass().getName())
	   				     .append(":").toString();
   }

   public void traceCanWePublishAfter(final TToolEvent event,
      final Method method,
      final boolean result,
      final Exception exception)
   {

      out.println(this + "traceCanWePublishAfter:");
      // Prints the checked event, the listener method, the boolean verdict and any exception from
      // the check, one per line.
      out.println(
     	    new StringBuffer()
           .append("\t\tevent=\"" )
	   	  .append(event)
           .append(c)
	   	  .append("\n\t\t")
		  .append("method=")
           .append(c)
		  .append(method)
           .append(c)
           .append("\n\t\t")
		  .append("result=")
           .append(c)
		  .append(result)
           .append(c)
           .append("\n\t\t")
		  .append("exception=")
           .append(c)
		  .append(exception)
           .append(c)
		  .toString());
      // The trace is pushed out at once, so it is visible even if the process stops before close.
      flush();
   }

   public void traceCanWePublishBefore(final TToolEvent event,
      final Method method)
   {

      out.println(this + "traceCanWePublishBefore:");
      out.println(
     	    new StringBuffer()
           .append("\t\tevent=\"" )
	   	  .append(event)
           .append(c)
	   	  .append("\n\t\t")
		  .append("method=")
           .append(c)
		  .append(method)
           .append(c)
		  .toString());
      flush();
   }

   public void traceCanWePublishListener(final TToolEvent event,
      final Method method,
      final TToolListener listener,
      final boolean result,
      final Exception exception)
   {

      out.println(this + "traceCanWePublishListener:");
      // Works like the after-trace, but also reports the single listener that this verdict covers.
      out.println(
     	    new StringBuffer()
           .append("\t\tevent=\"" )
	   	  .append(event)
           .append(c)
	   	  .append("\n\t\t")
		  .append("method=")
           .append(c)
		  .append(method)
           .append(c)
           .append("\n\t\t")
		  .append("listener=")
           .append(c)
		  .append(listener)
           .append(c)
           .append("\n\t\t")
		  .append("result=")
           .append(c)
		  .append(result)
           .append(c)
           .append("\n\t\t")
		  .append("exception=")
           .append(c)
		  .append(exception)
           .append(c)
		  .toString());
      flush();
   }

   public void traceGet(final Class[] capabilities,
      final TTool result,
      final Exception exception)
   {

      out.println(this + "traceGet:");
      // Prints the label alone on its line. Each requested capability class then goes on its own
      // more deeply indented line.
      out.println("\t\tcapabilities=");
      // An empty capabilities array prints the label with nothing under it.
      for (int i = 0; i < capabilities.length; i++) {
         out.println(new StringBuffer().append("\t\t\t\"")
   	.append(capabilities[i]).append(c).toString());
      }
      out.println(
     	    new StringBuffer()
           .append("\t\tresult=" )
           .append(c)
	   	  .append(result)
           .append(c)
	   	  .append("\n\t\t")
		  .append("exception=")
           .append(c)
		  .append(exception)
           .append(c)
		  .toString());
      flush();
   }

   public void traceGetAll(
      final Class[] capabilities,
      final Vector result,
      final Exception exception)
   {

      out.println(this + "traceGetAll:");
      // The leading "\n" makes this println emit a blank line before the capabilities label.
      out.println("\n\t\tcapabilities=");
      for (int i = 0; i < capabilities.length; i++) {
         out.println(new StringBuffer().append("\t\t\t\"")
   	.append(capabilities[i]).append(c).toString());
      }
      out.println("\t\tresult=");
      // The null test in the loop condition lets a null result print just the "result=" label,
      // with no elements under it.
      for (int i = 0; result != null && i < result.size(); i++) {
         out.println(new StringBuffer().append("\t\t\t\"")
   	 	.append(result.elementAt(i)).append(c).toString());
      }

      // The leading newline puts a blank line between the result list and the exception line.
      out.println(
     	    new StringBuffer()
           .append("\n\t\texception=")
           .append(c)
		  .append(exception)
           .append(c)
		  .toString());
      flush();
   }

   public void tracePublishAfter(final TToolEvent event,
      final Method method,
      final Exception exception)
   {

      out.println(this + "tracePublishAfter:");
      // Reports the finished delivery of event through method, together with any exception the
      // notifier passed in.
      out.println(
     	    new StringBuffer()
           .append("\t\tevent=\"" )
	   	  .append(event)
           .append(c)
	   	  .append("\n\t\t")
		  .append("method=")
           .append(c)
		  .append(method)
           .append(c)
		  .append("\n\t\t")
		  .append("exception=")
		  .append(c)
		  .append(exception)
           .append(c)
		  .toString());
      flush();
   }

   public void tracePublishBefore(final TToolEvent event,
      final Method method)
   {

      out.println(this + "tracePublishBefore:");
      out.println(
     	    new StringBuffer()
           .append("\t\tevent=\"" )
	   	  .append(event)
           .append(c)
	   	  .append("\n\t\t")
		  .append("method=")
           .append(c)
		  .append(method)
           .append(c)
		  .toString());
      flush();
   }

   public void tracePublishListener(final TToolEvent event,
      final Method method,
      final TToolListener listener,
      final Exception exception)
   {

      out.println(this + "tracePublishListener:");
      // Traces one listener's delivery of the event. The exception belongs to that listener only.
      out.println(
     	    new StringBuffer()
           .append("\t\tevent=\"" )
	   	  .append(event)
           .append(c)
	   	  .append("\n\t\t")
		  .append("method=")
           .append(c)
		  .append(method)
           .append(c)
		  .append("\n\t\t")
           .append("listener=")
           .append(c)
		  .append(listener)
           .append(c)
		  .append("\n\t\t")
		  .append("exception=")
		  .append(c)
		  .append(exception)
           .append(c)
		  .toString());
      flush();
   }

   public void tracePut(final Class clazz,
      final TTool tool,
      final Exception exception)
   {

      out.println(this + "tracePut:");
      // Records a registry put: the class the tool was stored under, the tool, and any exception.
      out.println(
     	    new StringBuffer()
           .append("\t\tclazz=\"")
           .append(clazz)
           .append(c)
           .append("\n\t\t")
	   	  .append("tool=")
           .append(c)
		  .append(tool)
           .append(c)
		  .append("\n\t\t")
		  .append("exception=")
		  .append(c)
		  .append(exception)
           .append(c)
           .toString());
   flush();
   }

   public void traceRemove(final TTool tool,
   	final Exception exception)
   {

	out.println(this + "traceRemove:");
      // Records the removal of one tool, together with the exception passed in, if any.
      out.println(
     	    new StringBuffer()
           .append("\t\ttool=")
           .append(c)
		  .append(tool)
           .append(c)
		  .append("\n\t\t")
		  .append("exception=")
		  .append(c)
		  .append(exception)
           .append(c)
           .toString());
   flush();
   }

   public void traceRemoveAll(final Exception exception)
   {

	out.println(this + "traceRemoveAll:");
      // Only the exception is printed, because removeAll takes no arguments to report.
      out.println(
     	    new StringBuffer()
           .append("\t\texception=")
           .append(c)
		  .append(exception)
           .append(c)
           .toString());
   flush();
   }

   public void traceSubscribe(final TToolListener listener,
      final Class clazz,
      final TSubscription subscription,
      final Exception exception)
   {

      out.println(this + "traceSubscribe:");
      // Shows the listener, the event class it asked for, the subscription created for it and any
      // exception. A null subscription prints as null.
      out.println(
     	    new StringBuffer()
           .append("\t\tlistener=\"")
           .append(listener)
           .append(c)
           .append("\n\t\t")
		  .append("clazz=")
           .append(c)
		  .append(clazz)
           .append(c)
		  .append("\n\t\t")
		  .append("subscription=")
		  .append(c)
		  .append(subscription)
           .append(c)
	   	  .append("\n\t\t")
	   	  .append("exception=")
           .append(c)
		  .append(exception)
           .append(c)
		  .toString());
    flush();
   }

   public void traceUnsubscribe(final TSubscription subscription,
      final boolean result,
      final Exception exception)
   {

      out.println(this + "traceUnsubscribe:");
      // The result is the boolean the notifier gives for the unsubscribe, printed as true or
      // false.
      out.println(
     	    new StringBuffer()
           .append("\t\tsubscription=\"")
           .append(subscription)
           .append(c)
           .append("\n\t\t")
		  .append("result=")
           .append(c)
		  .append(result)
           .append(c)
		  .append("\n\t\t")
		  .append("exception=")
		  .append(c)
		  .append(exception)
           .append(c)
           .toString());
   flush();
   }

   public void traceUnsubscribeAll(final Exception exception)
   {

	  out.println(this + "traceUnsubscribeAll:");
      // The opening quote is part of the label literal, and c closes it.
      out.println(
     	    new StringBuffer()
           .append("\t\texception=\"")
		   .append(exception)
           .append(c)
		   .toString());
   flush();
   }
}
