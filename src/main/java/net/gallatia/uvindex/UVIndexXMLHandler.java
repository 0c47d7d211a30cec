/*
 * Builds a list of UVIndexData from SAX events, one per uvindex element, taking the id from its id
 * attribute and the values from today, time, minutes and hourly child elements. startDocument
 * creates the list, and the open record and current element name carry state between callbacks.
 */
package net.gallatia.uvindex;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UVIndexXMLHandler extends DefaultHandler {
	
	private List<UVIndexData> uvindexes;
	private UVIndexData uvindex;
	private String currentElement;
	
	private static final String UVINDEXSTRING = "uvindex";
	private static final String IDSTRING = "id";
	
	private static final String TIMESTRING = "time"; 
	private static final String MINUTESSTRING = "minutes";
	private static final String HOURLYSTRING = "hourly";
	private static final String TODAYSTRING = "today";
	
	public List<UVIndexData> getUVIndexes(){
		return uvindexes;
	}
	
	@Override
	public void startDocument() throws SAXException{
		uvindexes = new ArrayList<UVIndexData>();
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException{
		// Text arriving while no uvindex element is open is discarded.
		if (uvindex != null) {						
			String valueString = new String(ch, start, length);						
			if (TODAYSTRING.equals(currentElement)) {
				uvindex.setUIToday( valueString );
		    }else if (TIMESTRING.equals(currentElement)) {
		    	uvindex.setUITime( valueString );
		    }else if (MINUTESSTRING.equals(currentElement)) {
		    	uvindex.setUIMinutes( valueString );
		    }else if (HOURLYSTRING.equals(currentElement)) {
		    	uvindex.setUIHourly( valueString );
		    }	
			
		}
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException{
		if (UVINDEXSTRING.equals(localName)) {
			uvindex = new UVIndexData();
			// Throws NumberFormatException when the id attribute is absent or not an integer,
			// which aborts parsing.
			uvindex.setId( new Integer(attributes.getValue(IDSTRING)) );			
		}
		
		currentElement = localName;		
	}
	
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException{
		if (UVINDEXSTRING.equals(localName) && uvindex != null){
			uvindexes.add(uvindex);
			uvindex = null;
		}
		// Reset after every closing tag so whitespace before the next child is not stored in the
		// previous field.
		currentElement = null;
	}	

}
