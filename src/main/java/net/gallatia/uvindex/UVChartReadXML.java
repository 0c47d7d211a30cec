/*
 * Collects chart records by running a UVChartXMLHandler through UVIndexReadXML.parse and returning
 * whatever that handler gathered.
 */
package net.gallatia.uvindex;

import java.util.List;

import org.xml.sax.InputSource;

/**
 * Reads the chart feed into UVChartData records. Parse and I/O errors go to the caller.
 */
public class UVChartReadXML {

	public static List<UVChartData> readXml(InputSource is) throws Exception
	{
		UVChartXMLHandler handler = new UVChartXMLHandler();
		UVIndexReadXML.parse(is, handler);
		return handler.getUVCharts();
	}
}
