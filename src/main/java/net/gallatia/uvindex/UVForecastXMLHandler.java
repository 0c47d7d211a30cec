/*
 * Turns a SAX event stream into a list of UVForecastData, one per uvforecast element, taking the
 * record id from its id attribute and uv1 to uv13 from same-named child elements. startDocument
 * must run first, since it creates the list. The open record and the name of the last started
 * element are kept between callbacks, so characters knows which setter the text belongs to.
 */
package net.gallatia.uvindex;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UVForecastXMLHandler extends DefaultHandler {
	
	private List<UVForecastData> uvforecasts;
	private UVForecastData uvforecast;
	private String currentElement;
	
	private static final String UVFORECASTSTRING = "uvforecast";
	private static final String IDSTRING = "id";
	
	private static final String UV1STR = "uv1"; 
	private static final String UV2STR = "uv2";
	private static final String UV3STR = "uv3";
	private static final String UV4STR = "uv4";
	private static final String UV5STR = "uv5";
	private static final String UV6STR = "uv6";
	private static final String UV7STR = "uv7";
	private static final String UV8STR = "uv8";
	private static final String UV9STR = "uv9";
	private static final String UV10STR = "uv10";
	private static final String UV11STR = "uv11";
	private static final String UV12STR = "uv12";
	private static final String UV13STR = "uv13";	
	
	/**
	 * Returns null until a parse has started, and each parse replaces the list with a new one.
	 */
	public List<UVForecastData> getUVForecasts(){
		return uvforecasts;
	}
	
	@Override
	public void startDocument() throws SAXException{
		uvforecasts = new ArrayList<UVForecastData>();
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException{
		// Text outside an open uvforecast element is dropped, including whitespace between
		// records.
		if (uvforecast != null) {						
			String valueString = new String(ch, start, length);						
			// Child names other than uv1 to uv13 fall through every branch, so their text is
			// ignored.
			if (UV1STR.equals(currentElement)) {
				uvforecast.setUV1( valueString );
		    }else if (UV2STR.equals(currentElement)) {
		    	uvforecast.setUV2( valueString );
		    }else if (UV3STR.equals(currentElement)) {
		    	uvforecast.setUV3( valueString );
		    }else if (UV4STR.equals(currentElement)) {
		    	uvforecast.setUV4( valueString );
		    }else if (UV5STR.equals(currentElement)) {
		    	uvforecast.setUV5( valueString );
		    }else if (UV6STR.equals(currentElement)) {
		    	uvforecast.setUV6( valueString );
		    }else if (UV7STR.equals(currentElement)) {
		    	uvforecast.setUV7( valueString );
		    }else if (UV8STR.equals(currentElement)) {
		    	uvforecast.setUV8( valueString );
		    }else if (UV9STR.equals(currentElement)) {
		    	uvforecast.setUV9( valueString );
		    }else if (UV10STR.equals(currentElement)) {
		    	uvforecast.setUV10( valueString );
		    }else if (UV11STR.equals(currentElement)) {
		    	uvforecast.setUV11( valueString );
		    }else if (UV12STR.equals(currentElement)) {
		    	uvforecast.setUV12( valueString );
		    }else if (UV13STR.equals(currentElement)) {
		    	uvforecast.setUV13( valueString );
		    }	
			
		}
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException{
		if (UVFORECASTSTRING.equals(localName)) {
			uvforecast = new UVForecastData();
			// A missing or non-numeric id attribute makes the Integer constructor throw
			// NumberFormatException, which ends the parse.
			uvforecast.setId( new Integer(attributes.getValue(IDSTRING)) );			
		}
		
		// Set for every element, including uvforecast itself, whose own text matches no branch.
		currentElement = localName;		
	}
	
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException{
		if (UVFORECASTSTRING.equals(localName) && uvforecast != null){
			// The record joins the list only when its closing tag arrives; clearing it afterwards
			// keeps later text out of it.
			uvforecasts.add(uvforecast);
			uvforecast = null;
		}
		// Clearing here stops whitespace after a closing child tag from overwriting that child's
		// value.
		currentElement = null;
	}	

}
