/*
 * SAX handler that turns each uvindex element into a UVChartData. startElement opens a record and
 * remembers the current tag, characters copies text into year or avg, and endElement adds the
 * finished record and clears the state. Results are read through getUVCharts after parsing.
 */
package net.gallatia.uvindex;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UVChartXMLHandler extends DefaultHandler {
	
	private List<UVChartData> uvcharts;
	private UVChartData uvchart;
	private String currentElement;
	private static final String IDSTRING = "id";
	private static final String UVINDEXSTRING = "uvindex";
	private static final String YEARSTRING = "year";
	private static final String AVGSTRING = "avg";


	
	public List<UVChartData> getUVCharts(){
		return uvcharts;
	}
	@Override
	public void startDocument() throws SAXException {
		// A new list is created for each document, so getUVCharts returns null before any parse
		// and only the latest document's records after one.
		uvcharts = new ArrayList<UVChartData>();
	}
	
	public void characters(char[] ch,int start, int length) throws SAXException{
		// Text outside a uvindex element is ignored because no record is open.
		if(uvchart != null){
			String valueString = new String(ch, start, length);
			
			if(YEARSTRING.equals(currentElement)){
				uvchart.setYear(valueString);
			}
			else if(AVGSTRING.equals(currentElement)){
				uvchart.setAvg(valueString);
			}
		
		}
	}
	
	public void startElement(String uri,
			String localName,String name,
			Attributes attributes)throws SAXException{
		 // Matches on localName, so the parser must supply local names; a missing or non-numeric
		 // id attribute makes the Integer constructor throw NumberFormatException.
		 if (UVINDEXSTRING.equals(localName)) {
		      uvchart = new UVChartData();
		      uvchart.setId(new Integer(attributes.getValue(IDSTRING)));
		 }
		 currentElement = localName;

	}
	
	public void endElement(String uri,
			String localName, String name) throws SAXException {
		// Only a record opened by a matching start tag is added; clearing it stops later text from
		// changing an already stored record.
		if (UVINDEXSTRING.equals(localName) && uvchart != null) {
		    uvcharts.add(uvchart);
		    uvchart = null;
		}
		// Cleared after every end tag, so whitespace between elements is not written into year or
		// avg.
		currentElement = null;
	}
}
