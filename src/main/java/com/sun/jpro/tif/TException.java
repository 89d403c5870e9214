/*
 * Builds an exception whose message grows with the stack traces of added throwables: addThrowable
 * prints each trace through a PrintWriter that appends every byte, as a char, to the shared
 * buffer, and getMessage returns that buffer plus a closing banner once any throwable exists.
 */
package com.sun.jpro.tif;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

public class TException
        extends java.lang.Exception {
  final StringBuffer message = new StringBuffer();
  private final PrintWriter printer = new PrintWriter(
          new OutputStream() {
            public void write(int b) {
              message.append((char) b);
            }
          }
  );
  private Vector throwables = null;

  public TException(String message) {
    super(message);
    this.message.append(message);
  }

  protected synchronized TException addThrowable(Throwable t) {
    if (throwables == null) {
      throwables = new Vector(5);
      message.append(
              "++++++++++Encapsulated Throwables++++++++++++++++:\n");
    }

    message.append("\t=============================");
    t.printStackTrace(printer);
    // Flushing pushes the buffered trace into message before the throwable is recorded and any
    // later separator is appended.
    printer.flush();
    throwables.addElement(t);
    return this;
  }

  public String getMessage() {
    String msg = "";
    if (throwables != null) {
      msg = message.toString()
        + "+++++++++++++++++++++++++++++++++++++++++++++++++++++++\n";
    } else {
      msg = super.getMessage();
    }

    return msg;
  }

  protected Vector getThrowables() {
    return throwables;
  }
}
