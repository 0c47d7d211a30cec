/*
 * Plain holder for one chart record filled by UVChartXMLHandler: a numeric id plus year and
 * average kept as raw text.
 */
package net.gallatia.uvindex;

public class UVChartData  {

	/**
	 * Null after the no-argument constructor until setId is called; the handler sets it from the
	 * element's id attribute.
	 */
	private Integer id;
	private String UV_year;
	private String UV_avg;

	  public UVChartData() {
		    super();
	  }

	  public UVChartData(String year, String avg) {
		    this.UV_year = year;
		    this.UV_avg = avg;
	  }
	
	public Integer getId() {
	    return id;
	  }
	
	  public void setId(Integer id) {
	    this.id = id;
	  }
	
	/*
	 * Year
	 */
	public String getYear() {
		return UV_year;
	}

	public void setYear(String year) {
		this.UV_year = year;
	}
	/* 
	 * Avg
	 */
	public String getAvg() {
		return UV_avg;
	}

	public void setAvg(String avg) {
		this.UV_avg = avg;
	}
}
