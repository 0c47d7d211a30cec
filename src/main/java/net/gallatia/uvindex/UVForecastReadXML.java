/*
 * Collects forecast records by running a UVForecastXMLHandler through UVIndexReadXML.parse and
 * returning the list that handler built.
 */
package net.gallatia.uvindex;

import java.util.List;

import org.xml.sax.InputSource;

/**
 * Reads the forecast feed into UVForecastData records. Parse and I/O errors go to the caller.
 */
public class UVForecastReadXML {

	public static List<UVForecastData> readXml(InputSource is) throws Exception
	{
		UVForecastXMLHandler handler = new UVForecastXMLHandler();
		UVIndexReadXML.parse(is, handler);
		return handler.getUVForecasts();
	}
}
