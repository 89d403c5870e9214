/*
 * Integer property edited as text in a table cell, with an optional inclusive range set through
 * setMin and setMax. The editor will not stop editing until the text parses to a long inside that
 * range; otherwise it beeps and keeps the editor open. Plain decimal text and hexadecimal text
 * prefixed with 0x or 0X are accepted.
 */
package com.sun.ce.ews.inspector;

import java.awt.Toolkit;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class EWSIntegerProperty extends EWSProperty
{
    /**
     * Inclusive bounds; the defaults span all of long, so with no setMin or setMax only the parse
     * can fail.
     */
    long min=Long.MIN_VALUE, max=Long.MAX_VALUE;

    public EWSIntegerProperty(String name)
    {
        super(name, null, null, null);
    }

    public EWSIntegerProperty(String name, String description)
    {
        super(name, description, null, null);
    }

    public EWSIntegerProperty(String name, String description, Object obj, String prop, boolean readOnly)
    {
        super(name, description, obj, prop);
        setReadOnly(readOnly);
    }

    public EWSIntegerProperty(String name, String description, boolean readOnly)
    {
        super(name, description, null, null);
        setReadOnly(readOnly);
    }

    public EWSIntegerProperty(String name, boolean readOnly)
    {
        super(name, null, null, null);
        setReadOnly(readOnly);
    }

    public TableCellEditor getEditor()
    {
        return new IntCellEditor(this);
    }

    public final void setMax(long i)
    {
        max = i;
    }

    public final void setMin(long i)
    {
        min = i;
    }

    final static class IntCellEditor extends DefaultCellEditor
    {
        private final EWSIntegerProperty property;

        public IntCellEditor(EWSIntegerProperty p)
        {
            super(new JTextField());
            property = p;
        }

        protected void fireEditingStopped()
        {
            String txt=((JTextField)getComponent()).getText();
            // The start value is never used: every path that leaves valid true assigns i.
            long i = property.min;
            boolean valid=true;
            int length = txt.length();

            if(length == 0)
                valid = false;
            else
                try
                {
                    switch(txt.charAt(0))
                    {
                    // A leading zero means either the number 0 or a hex literal: "0" gives 0, "07"
                    // and "0x" are rejected, "012" is rejected as there is no octal form, and
                    // "0x1F" parses to 31.
                    case '0':
                        switch(length)
                        {
                        case 1:
                            i=0;
                            break;
                        case 2:
                            valid = false;
                            break;
                        default:
                            switch(txt.charAt(1))
                            {
                            case 'x': case 'X':
                                // Radix 16 on the digits after the prefix, so "0x-1" gives -1 and
                                // "0xG" throws NumberFormatException.
                                i=Long.parseLong(txt.substring(2), 16);
                                break;
                            default:
                                valid = false;
                                break;
                            }
                            break;
                        }
                        break;
                    default:
                        // Decimal path, which also handles a sign: "-5" parses, while " 5" with a
                        // leading space and "-0x10" throw NumberFormatException.
                        i=Long.parseLong(txt);
                    }
                    // With min 1 and max 10, "0xA" passes and "11" is rejected.
                    if(i < property.min || i > property.max)
                        valid=false;
                }
                catch(NumberFormatException nfe)
                {
                    valid = false;
                }

            // Returning without calling super keeps the editor active, so the cell stays in
            // editing and no value is committed.
            if(!valid)
            {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            super.fireEditingStopped();
        }
    }
}
