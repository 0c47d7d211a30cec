/*
 * Parses the current-reading feed with UVIndexXMLHandler and returns its records. The static parse
 * method is also the single SAX entry point used by the chart and forecast readers.
 */
package net.gallatia.uvindex;

import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the current-reading feed into UVIndexData records. Parse and I/O errors go to the caller.
 */
public class UVIndexReadXML {

	public static List<UVIndexData> readXml(InputSource is) throws Exception
	{
		UVIndexXMLHandler handler = new UVIndexXMLHandler();
		parse(is, handler);
		return handler.getUVIndexes();
	}

	/**
	 * The handlers match on localName, which SAX fills only when the parser is namespace-aware.
	 */
	static void parse(InputSource is, DefaultHandler handler) throws Exception
	{
		// A fresh factory and parser are made on every call, so no parser state is carried between
		// feeds.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(is, handler);
	}
}
