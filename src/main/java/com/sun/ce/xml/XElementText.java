package com.sun.ce.xml;

import com.sun.xml.tree.ParseContext;
import com.sun.xml.tree.XmlWriteContext;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
An element that represents only text.

<P>Child nodes are not kept; their text is collected instead.
Leading and trailing whitespaces are removed once the parse is done.
The text is written between a starting and ending tag.
*/

public class XElementText extends XElementBase {

    private String			text = null;

/**
Creates a new empty TextElement.
*/

    public XElementText() {
    }

/**
XElementText can't have any children.
Instead the child node is just added textually to the resulted text.
If it's still null, then it is set to be the text itself.
So nothing really added, until the parse is done.
See also doneParse().
*/

    public Node appendChild(Node child) 
				throws DOMException {
	// Text is only concatenated here, and it is trimmed once, in doneParse. For example, "  ab"
	// and "c  " give "  abc  ", then "abc". The child is never attached, and null is returned.
	if (text == null)
	    text = child.toString();
	else
	    text = text + child.toString();
	return null;
    }
    
/**
Duplications of TextElements must grab the current Text.
*/
    
    public Node cloneNode(boolean deep) {
	XElementText	el = (XElementText)super.cloneNode(deep);
	// The text is a field rather than a child node, so it is copied by hand.
	el.text = this.text;
	return el;
    }

/**
After the parsing is done, the leading and trailing blanks are stripped
out. The texts are collected and can now be used with method getText().
@see getText()
*/

    public void doneParse(ParseContext context) throws SAXException {
	super.doneParse(context);
	// Trimming waits until the end, so whitespace between chunks is kept.
	if (this.text != null)
	    this.text = this.text.trim();
    }

/**
Returns the text collected from all enclosed nodes that were parsed.
Note that the space characters at beginning or end of the text are not returned.
*/

    public String getText() {
	return text;
    }

/**
Sets the text.
*/

    public void setText(String text) {
	// Not trimmed, unlike parsed text.
	this.text = text;
    }

/**
Writes all the children. This TextElement should not have any children,
so only the text is written.
*/

    public void writeChildrenXml(XmlWriteContext context) throws IOException {
	Writer		writer = context.getWriter();
	// Only the collected text is written, escaped. No child nodes are written.
	writer.write(escape(this.text));
    }
    
/**
Writes the text between the tags of this element.
*/

    public void writeXml(XmlWriteContext context) throws IOException {
	this.writeTextNode(context, this.text);
    }
}
